// The unrecovered target of EventDispatcher's mode 0, which sets its flag m; nothing else of it stands.
package zo

class j_2 {
    @JvmField
    var m: Boolean = false
}

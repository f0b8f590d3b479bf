/*
 * Empty interface with no members; it only supplies a type for classes to implement.
 */
package app.enhance;

public interface EnhanceMarker {}

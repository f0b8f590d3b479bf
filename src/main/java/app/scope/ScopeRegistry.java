/*
 * Registry of Koin scopes that seeds itself with one root scope holder. The holder's qualifier
 * goes into scopeIds, and the holder itself goes into scopes under its id.
 */
package app.scope;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.editor.token.Token;
import app.scopeholder.RootScopeHolder;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;

public final class ScopeRegistry {
    /**
     * A single static root qualifier token is shared by every registry instance.
     */
    public static final Token rootScope = new Token("_root_");
    public final Koin koin;
    public final HashSet scopeIds = new HashSet();
    public final ConcurrentHashMap scopes = new ConcurrentHashMap();
    public final RootScopeHolder rootScopeHolder;

    public ScopeRegistry(Koin _koin) {
        Intrinsics.checkNotNullParameter(_koin, "_koin");
        this.koin = _koin;
        Token rootQualifier = rootScope;
        RootScopeHolder rootScopeHolder = new RootScopeHolder(rootQualifier, _koin);
        this.rootScopeHolder = rootScopeHolder;
        this.scopeIds.add(rootScopeHolder.qualifier);
        this.scopes.put(rootScopeHolder.id, rootScopeHolder);
    }
}

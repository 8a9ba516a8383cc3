package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy, the interface of the proxy subclasses that Realm
 * generates. The in-memory stand-in stores plain model objects, so nothing implements it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

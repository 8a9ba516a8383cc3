package io.realm;

/**
 * Stand-in for Realm's RealmObject, the base class of the stored models.
 */
public abstract class RealmObject {
}

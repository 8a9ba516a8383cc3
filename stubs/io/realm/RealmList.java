package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList: a plain list that Gson fills from a JSON array.
 */
public class RealmList<E> extends ArrayList<E> {
}

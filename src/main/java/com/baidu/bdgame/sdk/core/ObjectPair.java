/*
 * Immutable-looking pair of two objects whose equality and hash come from both members, so it can
 * serve as a composite map key.
 */
package com.baidu.bdgame.sdk.core;

public class ObjectPair {
    public Object first;
    public Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        try {
            ObjectPair objectPair = (ObjectPair) obj;
            if (this.first.equals(objectPair.first)) {
                return this.second.equals(objectPair.second);
            }
            return false;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return (this.first.hashCode() + 527) * 31 + this.second.hashCode();
    }

    public static ObjectPair of(Object first, Object second) {
        return new ObjectPair(first, second);
    }
}

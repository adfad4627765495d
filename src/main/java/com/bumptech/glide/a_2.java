package com.bumptech.glide;

/**
 * Cloneable options whose equality and hash depend only on a shared default value.
 */
public  final class a_2 implements Cloneable {

    public final a_2 clone() {
        try {
            // The class implements Cloneable, so CloneNotSupportedException is only rethrown
            // unchecked.
            return  ((a_2) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares the shared value with itself and never reads o's state, so every a_2 matches every
     * other.
     */
    public final boolean b(Object o) {
        if (o instanceof a_2) {
            p3.n_2 s = a.a_2.v;
            return b4.m_2.b(s, s);
        }
        return false;
    }


    public final int c() {
        return a.a_2.v.hashCode();
    }

    public final boolean equals(Object o) {
        return (o instanceof a_2) && b(o);
    }

    public final int hashCode() {
        return c();
    }

}

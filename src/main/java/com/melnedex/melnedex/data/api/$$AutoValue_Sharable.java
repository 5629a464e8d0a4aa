/*
 * Immutable value holding a Sharable type and numeric id, with equality and hashing defined by
 * those two fields.
 */
package com.melnedex.melnedex.data.api;

abstract class $$AutoValue_Sharable extends Sharable {

    private final Sharable.Type type;
    private final long id;

    $$AutoValue_Sharable(Sharable.Type type, long id) {
        // type must be non-null because equals and hashCode call methods on it without checks.
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.id = id;
    }

    @Override
    public Sharable.Type type() {
        return type;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public String toString() {
        return "Sharable{"
                + "type=" + type
                + ", "
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any Sharable and compares through its accessors, so another Sharable
        // subclass with the same fields counts as equal.
        if (o instanceof Sharable) {
            Sharable that = (Sharable) o;
            return this.type.equals(that.type())
                    && this.id == that.id();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves before mixing; for id
        // 5 this contributes 5.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        return h;
    }

}

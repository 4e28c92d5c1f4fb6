package com.caverock.androidsvg;

public class g_2 {
    b.r a;
    f_2 b;
    String c;
    h_2.b d;
    String e;
    h_2.b f;

    public g_2() {
        a = null;
        b = null;
        c = null;
        d = null;
        this.e = null;
        this.f = null;
    }

    public boolean e() {
        return d != null;
    }

    /**
     * True only when a is non-null and a.c() is above zero.
     */
    public boolean a() {
        return (a == null || a.c() <= 0) ? false : true;
    }

    public boolean b() {
        return b != null;
    }

    public boolean c() {
        return c != null;
    }

    public boolean d() {
        return e != null;
    }

    public boolean f() {
        return f != null;
    }

    /**
     * Replaces f and returns this so calls can be chained.
     */
    public g_2 a(float minX, float minY, float width, float height) {
        this.f = new h_2.b(minX, minY, width, height);
        return this;
    }

    /**
     * Field c is not copied and stays null; a null source gives an instance with every field null.
     */
    public g_2(g_2 from) {
        this.a = null;
        this.b = null;
        this.c = null;
        this.d = null;
        this.e = null;
        this.f = null;
        if (from != null) {
            this.a = from.a;
            this.b = from.b;
            this.d = from.d;
            this.e = from.e;
            this.f = from.f;
        }
    }
}

package com.caverock.androidsvg;

class h_2 {

    // A box: a = minX, b = minY, c = width, d = height
    static class b {
        float a;
        float b;
        float c;
        float d;

        b(float minX, float minY, float width, float height) {
            this.a = minX;
            this.b = minY;
            this.c = width;
            this.d = height;
        }
    }
}

package com.caverock.androidsvg;

import java.util.ArrayList;
import java.util.List;

class b {

    // A set of style rules
    static class r {
        final List<Object> a = new ArrayList<>();

        // Number of rules held
        int c() {
            return a.size();
        }
    }
}

/*
 * Holds Ruleset, whose rule list RenderOptions.hasCss checks through ruleCount; an empty list
 * reports zero rules.
 */
package com.caverock.androidsvg;

import java.util.ArrayList;
import java.util.List;

class CSSParser {

    // A set of style rules
    static class Ruleset {
        final List<Object> rules = new ArrayList<>();

        // Number of rules held
        int ruleCount() {
            return rules.size();
        }
    }
}

package com.caverock.androidsvg;

class f_2 {
}

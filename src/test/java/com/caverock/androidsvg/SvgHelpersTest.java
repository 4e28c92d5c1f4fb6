package com.caverock.androidsvg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SvgHelpersTest {

  @Test
  public void parsesDecimalIntegers() {
    d plus = d.a("x+42px", 1, 6, true);
    assertEquals(42, plus.b());
    assertEquals(4, plus.a());
    assertEquals(Integer.MIN_VALUE, d.a("-2147483648", 0, 11, true).b());
    assertNull(d.a("2147483648", 0, 10, true));
    assertNull(d.a("-2147483649", 0, 11, true));
    assertNull(d.a("-", 0, 1, true));
    assertNull(d.a("-1", 0, 2, false));
    assertNull(d.a("12", 1, 1, true));
  }

  @Test
  public void parsesHexIntegers() {
    d all = d.a("#FFFFFFFF", 1, 9);
    assertEquals(-1, all.b());
    assertEquals(9, all.a());
    d mixed = d.a("00000000aB;", 0, 11);
    assertEquals(0xAB, mixed.b());
    assertEquals(10, mixed.a());
    assertNull(d.a("1FFFFFFFF", 0, 9));
    assertNull(d.a("g0", 0, 2));
  }

  @Test
  public void savesCanvasThroughReflection() {
    Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    int saves = canvas.getSaveCount();

    c.a(canvas, c.a);

    assertEquals(saves + 1, canvas.getSaveCount());
    // Thrown as it is, not wrapped.
    assertThrows(NullPointerException.class, () -> c.a(null, c.a));
  }

  @Test
  public void reportsWhatItHoldsAndCopiesAllButC() {
    g_2 empty = new g_2();
    assertFalse(empty.a() || empty.b() || empty.c() || empty.d() || empty.e() || empty.f());

    g_2 full = new g_2();
    full.a = new b.r();
    assertFalse(full.a());
    full.a.a.add("rule");
    full.b = new f_2();
    full.c = "c";
    full.d = new h_2.b(0, 0, 1, 1);
    full.e = "e";
    assertSame(full, full.a(1, 2, 30, 40));
    assertTrue(full.a() && full.b() && full.c() && full.d() && full.e() && full.f());
    assertEquals(40, full.f.d, 0);

    g_2 copy = new g_2(full);
    assertTrue(copy.a() && copy.b() && copy.d() && copy.e() && copy.f());
    assertFalse(copy.c());
    assertSame(full.f, copy.f);
    g_2 none = new g_2((g_2) null);
    assertFalse(none.a() || none.b() || none.c() || none.d() || none.e() || none.f());
  }
}

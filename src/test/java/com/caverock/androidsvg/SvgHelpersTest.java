/*
 * Exercises small SVG helpers: IntegerParser's decimal and hex parsing with its end position and
 * overflow limits, the reflective Canvas save, and RenderOptions' has-checks and copy constructor.
 */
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
    // Parsing starts at index 1, past the x, accepts the plus sign and stops at the p. The end
    // position is therefore 4, the index after the digit 2.
    IntegerParser plus = IntegerParser.parseInt("x+42px", 1, 6, true);
    assertEquals(42, plus.value());
    assertEquals(4, plus.getEndPos());
    assertEquals(Integer.MIN_VALUE, IntegerParser.parseInt("-2147483648", 0, 11, true).value());
    // One past Integer.MAX_VALUE gives null rather than a wrapped value, while the negative bound
    // two lines up still fits.
    assertNull(IntegerParser.parseInt("2147483648", 0, 10, true));
    assertNull(IntegerParser.parseInt("-2147483649", 0, 11, true));
    assertNull(IntegerParser.parseInt("-", 0, 1, true));
    // The last argument allows a sign; with it false the leading minus leaves no digits and the
    // result is null.
    assertNull(IntegerParser.parseInt("-1", 0, 2, false));
    // Start equal to end is an empty range and gives null.
    assertNull(IntegerParser.parseInt("12", 1, 1, true));
  }

  @Test
  public void parsesHexIntegers() {
    IntegerParser all = IntegerParser.parseHex("#FFFFFFFF", 1, 9);
    // Eight hex digits fill all 32 bits, so FFFFFFFF reads back as -1.
    assertEquals(-1, all.value());
    assertEquals(9, all.getEndPos());
    // The eight leading zeros don't count toward the 32-bit limit, and parsing stops at the
    // semicolon at index 10.
    IntegerParser mixed = IntegerParser.parseHex("00000000aB;", 0, 11);
    assertEquals(0xAB, mixed.value());
    assertEquals(10, mixed.getEndPos());
    // Nine significant digits exceed 32 bits and give null.
    assertNull(IntegerParser.parseHex("1FFFFFFFF", 0, 9));
    assertNull(IntegerParser.parseHex("g0", 0, 2));
  }

  @Test
  public void savesCanvasThroughReflection() {
    Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    int saves = canvas.getSaveCount();

    CanvasLegacy.save(canvas, CanvasLegacy.MATRIX_SAVE_FLAG);

    assertEquals(saves + 1, canvas.getSaveCount());
    // Thrown as it is, not wrapped.
    assertThrows(NullPointerException.class,
        () -> CanvasLegacy.save(null, CanvasLegacy.MATRIX_SAVE_FLAG));
  }

  @Test
  public void reportsWhatItHoldsAndCopiesAllButTheTarget() {
    RenderOptions empty = new RenderOptions();
    assertFalse(empty.hasCss() || empty.hasPreserveAspectRatio() || empty.hasTarget()
        || empty.hasView() || empty.hasViewBox() || empty.hasViewPort());

    RenderOptions full = new RenderOptions();
    full.css = new CSSParser.Ruleset();
    // An empty ruleset doesn't count as CSS; hasCss needs at least one rule.
    assertFalse(full.hasCss());
    full.css.rules.add("rule");
    full.preserveAspectRatio = new PreserveAspectRatio();
    full.targetId = "target";
    full.viewBox = new SVG.Box(0, 0, 1, 1);
    full.viewId = "view";
    // viewPort returns the same options object, so setters can be chained.
    assertSame(full, full.viewPort(1, 2, 30, 40));
    assertTrue(full.hasCss() && full.hasPreserveAspectRatio() && full.hasTarget()
        && full.hasView() && full.hasViewBox() && full.hasViewPort());
    assertEquals(40, full.viewPort.height, 0);

    RenderOptions copy = new RenderOptions(full);
    assertTrue(copy.hasCss() && copy.hasPreserveAspectRatio() && copy.hasView()
        && copy.hasViewBox() && copy.hasViewPort());
    // The copy constructor carries every field except the target id, and the viewport is shared
    // rather than copied, as assertSame shows.
    assertFalse(copy.hasTarget());
    assertSame(full.viewPort, copy.viewPort);
    // A null source yields options with nothing set.
    RenderOptions none = new RenderOptions((RenderOptions) null);
    assertFalse(none.hasCss() || none.hasPreserveAspectRatio() || none.hasTarget()
        || none.hasView() || none.hasViewBox() || none.hasViewPort());
  }
}

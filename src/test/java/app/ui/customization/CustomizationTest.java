/*
 * Checks the input guards in the challenge UI customization classes. A null button key throws
 * InvalidInputException while an unset key simply returns null, and a negative font size is
 * refused without disturbing the size already set.
 */
package app.ui.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.auth.model.action.ChallengeAction;

import com.solretix.shared.models.exceptions.InvalidInputException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomizationTest {

  @Test
  public void getButtonRefusesNullKey() {
    ButtonCustomizationSet set = new ButtonCustomizationSet();

    assertThrows(InvalidInputException.class, () -> set.getButton(null));
    assertNull(set.getButton(ChallengeAction.VERIFY));
  }

  @Test
  public void negativeFontSizeIsRefusedAndOldSizeKept() {
    TextCustomization text = new TextCustomization();
    // Zero is accepted, so refusal starts below zero; 14 then becomes the value that must survive
    // the bad call.
    text.setFontSize(0);
    text.setFontSize(14);

    assertThrows(InvalidInputException.class, () -> text.setFontSize(-1));
    assertEquals(14, text.getFontSize());
  }
}

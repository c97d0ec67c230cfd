/*
 * Checks under Robolectric that the app's own resources are packaged and resolve as expected.
 * Every generated R id must name a resource whose type and entry match its class and field. Every
 * drawable and mipmap must load at intrinsic width 1, and the manifest's icon must be
 * ic_launcher_icon. Four colours must have fixed ARGB values, and AppTheme and several text styles
 * must resolve their attributes. Each test builds its own theme or lookup from the shared
 * application Resources, so the tests need no particular order.
 */
package com.valvoza.email.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdOfRNamesItsResource() throws Exception {
    // Each nested class of R, such as R.color, is a resource type, and its simple name must equal
    // the type name the id resolves to.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        // Dots in entry names become underscores in R field names, so the entry name is normalised
        // before comparing; an entry a.b must match field a_b.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void drawablesAndMipmapsLoadAndTheIconIsTheLauncher() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        Drawable drawable = res.getDrawable(field.getInt(null), null);
        // The field name is the failure message, so a drawable of a different width is reported by
        // name.
        assertEquals(field.getName(), 1, drawable.getIntrinsicWidth());
      }
    }
    assertEquals(R.mipmap.ic_launcher_icon, context.getApplicationInfo().icon);
  }

  @Test
  public void coloursHaveTheirValues() {
    assertEquals(0xFFFFFFFF, res.getColor(R.color.white_color, null));
    assertEquals(0xFF000000, res.getColor(R.color.black, null));
    // Transparent means alpha and all colour channels are zero, not merely alpha.
    assertEquals(0x00000000, res.getColor(R.color.transparent, null));
    assertEquals(0xFFF0FFFF, res.getColor(R.color.azure_color, null));
  }

  @Test
  public void appThemeResolvesDownItsChain() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    TypedValue value = new TypedValue();
    // With resolveRefs false the reference is not followed, so value.data holds the referenced
    // resource id rather than the referenced content.
    assertTrue(theme.resolveAttribute(android.R.attr.windowTitleStyle, value, false));
    assertEquals(R.style.ValvozaWindowTitle, value.data);
    assertTrue(theme.resolveAttribute(android.R.attr.actionModeBackground, value, false));
    assertEquals(R.drawable.cab_background_top_shine_white, value.data);
  }

  @Test
  public void textStylesTakeThePalette() {
    Resources.Theme theme = res.newTheme();
    // The style is read directly by id without applying it to the theme, so only that style and
    // its parents supply textColor.
    TypedArray text = theme.obtainStyledAttributes(R.style.ValvozaTextAppearance, new int[] {android.R.attr.textColor});
    assertEquals(res.getColor(R.color.default_text_color, null), text.getColor(0, 0));
    TypedArray selectable = theme.obtainStyledAttributes(R.style.message_details_value_selectable, new int[] {android.R.attr.textIsSelectable});
    assertTrue(selectable.getBoolean(0, false));
    TypedArray unread = theme.obtainStyledAttributes(R.style.valvoza_message_header_sender_name_unread, new int[] {android.R.attr.textStyle});
    // textStyle is a flag value, and an unread sender name must be exactly bold, not bold combined
    // with italic.
    assertEquals(Typeface.BOLD, unread.getInt(0, 0));
  }
}

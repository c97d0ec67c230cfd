/*
 * Looks up each resource named in the "names" system property among the resources of the package
 * PACKAGE, and prints its name, its id in hex and a short value. Colours print as eight-digit ARGB
 * hex, and drawables and mipmaps print as intrinsic width by height. Any other type is read as a
 * style against a fixed attribute list, and every attribute that style sets is printed as
 * name=value.
 */
package com.valvoza.email.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Does the host's part: run with -Dtest=HostExample -Dnames=type/name,type/name. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
  private static final String PACKAGE = "com.valvoza.email.overlay";

  @Test
  public void printNamedResources() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Resources res = context.getPackageManager().getResourcesForApplication(PACKAGE);
    int[] attrs = {
      android.R.attr.textColor, android.R.attr.textSize, android.R.attr.textStyle,
      android.R.attr.textIsSelectable, android.R.attr.background, android.R.attr.windowBackground,
      android.R.attr.actionModeBackground, android.R.attr.windowTitleStyle
    };
    // obtainStyledAttributes needs its attribute array in ascending order, and sorting here keeps
    // index i of the TypedArray matched to attrs[i].
    Arrays.sort(attrs);
    for (String name : System.getProperty("names", "").split(",")) {
      // No default type is passed, so each name must carry its own type, as in "color/black".
      int id = res.getIdentifier(name.trim(), null, PACKAGE);
      if (id == 0) {
        System.out.println(name + ": not found");
        continue;
      }
      String value;
      switch (res.getResourceTypeName(id)) {
        case "color":
          value = String.format("#%08X", res.getColor(id, null));
          break;
        case "drawable":
        case "mipmap":
          Drawable drawable = res.getDrawable(id, null);
          value = drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
          break;
        default:
          StringBuilder items = new StringBuilder();
          TypedArray styled = res.newTheme().obtainStyledAttributes(id, attrs);
          for (int i = 0; i < attrs.length; i++) {
            TypedValue item = styled.peekValue(i);
            // peekValue gives null for attributes the style leaves unset, so those are skipped
            // rather than printed as empty.
            if (item != null) {
              items.append(' ').append(res.getResourceEntryName(attrs[i])).append('=').append(item.coerceToString());
            }
          }
          styled.recycle();
          value = items.toString().trim();
      }
      // A colour line comes out as the name, then the id as 0x plus eight lowercase hex digits,
      // then a value such as #FF000000.
      System.out.printf("%s 0x%08x %s%n", name, id, value);
    }
  }
}

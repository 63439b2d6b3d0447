/*
 * Robolectric tests that check this icon pack's generated resources, launcher metadata, icon name
 * list and layouts all resolve at runtime. Every test reads through the shared application and its
 * resources, held per test instance. No test depends on another or on run order.
 */
package com.valsatro.iconspack.neonpurple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
    private static final String PACKAGE = "com.valsatro.iconspack.neonpurple";

    /**
     * Robolectric builds the application before each test instance, so these fields can be
     * initialised inline rather than in a setup method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyConstantOfRNamesItsOwnResource() throws Exception {
        int count = 0;
        // Each nested class of R is one resource type, such as drawable or string. Its public
        // static int fields are read with getInt(null) and must map back to the resource name they
        // were generated from.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // Style names such as Theme.Activity become constants such as Theme_Activity, so
                // underscores are turned back into dots before comparing with the full name.
                String name = type.getSimpleName().equals("style")
                        ? field.getName().replace('_', '.') : field.getName();
                assertEquals(PACKAGE + ":" + type.getSimpleName() + "/" + name,
                        res.getResourceName(field.getInt(null)));
                count++;
            }
        }
        // The total must match exactly, so adding or removing any resource means updating this
        // number.
        assertEquals(431, count);
    }

    @Test
    public void launcherReadsTheThemeOfThePack() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.drawable.theme_icon, info.icon);
        // The label is loaded through the package manager, so it must resolve to the same text as
        // theme_title.
        assertEquals(res.getString(R.string.theme_title), info.loadLabel(app.getPackageManager()).toString());
        for (int text : new int[] {R.string.theme_title, R.string.theme_description, R.string.theme_info}) {
            assertFalse(res.getString(text).isEmpty());
        }
        for (int image : new int[] {R.drawable.theme_iconback, R.drawable.theme_preview,
                R.drawable.theme_preview_golauncher}) {
            assertNotNull(app.getDrawable(image));
        }
    }

    @Test
    public void everyIconOfThePackResolvesByName() {
        // Each entry is a drawable name looked up by string. getIdentifier returns 0 for an
        // unknown name, and the assertion message carries that name.
        String[] names = res.getStringArray(R.array.icon_pack);
        assertEquals(386, names.length);
        for (String name : names) {
            int id = res.getIdentifier(name, "drawable", PACKAGE);
            assertTrue(name, id != 0);
            assertNotNull(name, app.getDrawable(id));
        }
        // A known name must resolve to its own R constant, and an absent name must give 0.
        assertEquals(R.drawable.com_android_calculator2_calculator,
                res.getIdentifier("com_android_calculator2_calculator", "drawable", PACKAGE));
        assertEquals(0, res.getIdentifier("com_example_missing_main", "drawable", PACKAGE));
    }

    @Test
    public void everyScreenInflatesWithItsViews() {
        // Inflating through a wrapper that carries Theme_Activity resolves theme attributes the
        // layouts refer to.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.Theme_Activity));
        // With a null parent the root keeps its own id, which is checked next.
        View bar = inflater.inflate(R.layout.custom_actionbar_holo, null);
        assertEquals(R.id.custom_actionbar_layout, bar.getId());
        assertTrue(bar.findViewById(R.id.custom_actionbar_icon) instanceof ImageView);
        assertTrue(bar.findViewById(R.id.custom_actionbar_buttons_layout) instanceof LinearLayout);
        assertTrue(bar.findViewById(R.id.custom_actionbar_title) instanceof TextView);
        View item = inflater.inflate(R.layout.custom_actionbar_menu_item, null);
        assertTrue(item.findViewById(R.id.custom_actionbar_menu_item_icon) instanceof ImageView);
        assertTrue(item.findViewById(R.id.custom_actionbar_menu_item_text) instanceof TextView);
        View dialog = inflater.inflate(R.layout.da_ad_dialog_scroll, null);
        // The dialog layout's root is itself the ScrollView.
        assertTrue(dialog instanceof ScrollView);
        assertTrue(dialog.findViewById(R.id.da_dialogMessage1) instanceof TextView);
        assertTrue(dialog.findViewById(R.id.da_dialogImage) instanceof ImageView);
        assertTrue(dialog.findViewById(R.id.da_dialogMessage2) instanceof TextView);
        assertTrue(inflater.inflate(R.layout.home_grid, null).findViewById(R.id.home_gridview) instanceof GridView);
        View cell = inflater.inflate(R.layout.home_grid_item, null);
        assertTrue(cell.findViewById(R.id.image) instanceof ImageView);
        assertTrue(cell.findViewById(R.id.text) instanceof TextView);
        assertTrue(inflater.inflate(R.layout.icon_picker_layout, null).findViewById(R.id.icon_grid) instanceof GridView);
    }
}

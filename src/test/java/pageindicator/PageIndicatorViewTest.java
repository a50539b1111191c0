package pageindicator;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import indicator.DrawStyle;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library view: the app's own Application is not needed
public class PageIndicatorViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private AttributeSet attrs(String... pairs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        // Arguments alternate attribute name and value; an odd count throws on pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            // getIdentifier gives 0 for a name that is not defined in the app package.
            builder.addAttribute(context.getResources().getIdentifier(pairs[i], "attr", context.getPackageName()), pairs[i + 1]);
        }
        return builder.build();
    }

    private DrawStyle read(String... pairs) {
        DrawStyle style = new DrawStyle();
        new AttributeReader(style).readAttributes(context, attrs(pairs));
        return style;
    }

    private static int[] measure(View view) {
        // UNSPECIFIED in both directions lets the view report its own natural size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void measuresDotsFromXmlAttributes() {
        String[] fill = {"piv_count", "3", "piv_radius", "6px", "piv_padding", "8px", "piv_strokeWidth", "1px", "piv_animationType", "fill"};
        assertEquals(58, measure(new PageIndicatorView(context, attrs(fill)))[0]);
        // Height is the 12 px diameter plus the 1 px stroke.
        assertEquals(13, measure(new PageIndicatorView(context, attrs(fill)))[1]);
        String[] vertical = {"piv_count", "3", "piv_radius", "6px", "piv_padding", "8px", "piv_strokeWidth", "1px", "piv_animationType", "fill", "piv_orientation", "vertical"};
        int[] size = measure(new PageIndicatorView(context, attrs(vertical)));
        // Vertical orientation swaps the horizontal width and height.
        assertEquals(13, size[0]);
        assertEquals(58, size[1]);
        // DROP keeps no stroke and doubles the height: 2 * 12
        size = measure(new PageIndicatorView(context, attrs("piv_radius", "6px", "piv_padding", "8px", "piv_animationType", "drop")));
        // No piv_count is given, so the default of 3 dots applies: 3 * 12 + 2 * 8 = 52.
        assertEquals(52, size[0]);
        assertEquals(24, size[1]);
    }

    @Test
    public void readShapeClampsScaleAndStroke() {
        DrawStyle style = read("piv_scaleFactor", "1.5", "piv_radius", "6px", "piv_strokeWidth", "10px", "piv_animationType", "fill");
        // A scale above 1 is cut to 1, and a stroke wider than the 6 px radius is cut to 6.
        assertEquals(1f, style.getScaleFactor(), 0);
        assertEquals(6, style.getStroke());
        style = read("piv_scaleFactor", "0.1", "piv_strokeWidth", "3px");
        // A scale below 0.3 is raised to 0.3; without the fill animation type the stroke reads as
        // 0.
        assertEquals(0.3f, style.getScaleFactor(), 0);
        assertEquals(0, style.getStroke());
    }

    @Test
    public void readCountAndSelectionDefaultsAndClamps() {
        assertEquals(3, read().getCount());
        DrawStyle style = read("piv_count", "3", "piv_select", "5");
        // Selection 5 with 3 dots is clamped to the last index, 2, and the last selected position
        // follows it.
        assertEquals(2, style.getSelectedPosition());
        assertEquals(2, style.getLastSelectedPosition());
    }

    @Test
    public void tapOnADotOpensItsPage() {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        PageIndicatorView view = new PageIndicatorView(context, attrs("piv_radius", "6px", "piv_padding", "8px", "piv_count", "7"));
        view.setViewPager(pager);
        // The pager's 3 pages override piv_count 7: 3 * 12 + 2 * 8 = 52.
        assertEquals(52, measure(view)[0]);
        // dot centres at x 6, 26, 46
        long now = SystemClock.uptimeMillis();
        // Centres step by 20 (diameter 12 plus gap 8); an up event alone at the third centre
        // selects page 2.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 46, 6, 0));
        assertEquals(2, pager.getCurrentItem());
    }
}

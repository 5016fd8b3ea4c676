/*
 * Checks that a JSON layout template with ${...} expressions becomes a tree of widgets and views:
 * styles, ids, tags and visibility are bound from data, and node events fire actions. setUp puts
 * factories for the "FrameLayout" and "Box" types into the static WidgetRegistry before each test.
 * builder() attaches a ResourceLoader that records every load call into loads, so the assertions
 * read back what the builder dispatched. Swipes are sent as touch events and timers are driven by
 * advancing Robolectric's main looper. The last two tests cover the request handler that ends up
 * in a builder's callback and the URI parser behind handler strings.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LayoutBuilderTest {

    /**
     * Worked values for the first test's data: "${size * 2}" with size 30 gives width 60, and
     * score 9 makes "score > 5" true, which picks red and makes the hidden box gone. The card has
     * two events, an upward slide of distance 20 and a 500 ms timer, and each pairs a trigger URI
     * with its handler URIs.
     */
    private static final String TEMPLATE = "{\"version\":\"3\",\"main\":{\"type\":\"FrameLayout\",\"id\":\"root\","
            + "\"props\":{\"width\":\"match_parent\",\"height\":\"200\",\"backgroundColor\":\"#FFFFFF\"},\"children\":["
            + "{\"type\":\"Box\",\"id\":\"card_${index}\",\"props\":{\"width\":\"${size * 2}\",\"height\":\"40dp\",\"marginTop\":\"8\","
            + "\"margin\":\"4\",\"tag\":\"card\",\"alpha\":\"${fade}\",\"backgroundColor\":\"${score > 5 ? '#FF0000' : '#00FF00'}\",\"events\":["
            + "{\"\":\"ugen://slide?direction=up&distance=20\",\"handlers\":[\"ugen://openUrl?url=${link}\"]},"
            + "{\"\":\"ugen://timer?interval=500\",\"handlers\":[\"ugen://tick\"]}]}},"
            + "{\"type\":\"FrameLayout\",\"id\":\"inner\",\"props\":{\"alpha\":\"0.5\"},\"children\":["
            + "{\"type\":\"Box\",\"id\":\"deep\",\"props\":{\"tag\":\"${'de' + 'ep'}\"}}]},"
            + "{\"type\":\"Box\",\"id\":\"hidden\",\"props\":{\"visibility\":\"${score > 5 ? 'gone' : 'visible'}\"}},"
            + "{\"type\":\"Unknown\",\"id\":\"skipped\",\"props\":{}}]}}";

    /**
     * Each entry is the argument triple of one load call, in call order: (widget, event name,
     * action) for the action overload and (request, callback, options) for the request overload.
     */
    private final List<Object[]> loads = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The registry is static, so these puts replace any factory left under the same key. Types
        // that are never registered, such as the template's "Unknown", yield no widget.
        WidgetRegistry.registry.put("FrameLayout", new AdUnitConfig("FrameLayout") {
            @Override
            public TemplateWidget createWidget(Context context) {
                return new ViewContainer<UGFrameLayout>(context);
            }
        });
        WidgetRegistry.registry.put("Box", new AdUnitConfig("Box") {
            @Override
            public TemplateWidget createWidget(Context context) {
                // Box nodes become plain widgets holding a View, while FrameLayout nodes become
                // containers that take children.
                return new TemplateWidget<View>(context, null);
            }
        });
    }

    private LayoutBuilder builder() {
        LayoutBuilder builder = new LayoutBuilder(context);
        // The reporting test shows that a builder's callback then holds an AdRequestHandler whose
        // load calls end up in this recorder.
        builder.setCallback(new ResourceLoader() {
            @Override
            public void load(TemplateWidget loader, String event, ActionChain.Action action) {
                loads.add(new Object[]{loader, event, action});
            }

            @Override
            public void load(RenderTarget request, LoadCallback callback, LoadOptions options) {
                loads.add(new Object[]{request, callback, options});
            }
        });
        return builder;
    }

    @Test
    public void buildsTemplateIntoViewsWithStylesAndBoundData() throws Exception {
        // The data has no "fade" field, so the card's alpha expression has nothing to bind to.
        JSONObject data = new JSONObject("{\"index\":2,\"size\":30,\"score\":9,\"link\":\"https://localhost/a\"}");
        // Defaults apply to every node before its own props: the root has no alpha prop and ends
        // at 0.8, while inner's own 0.5 replaces it.
        JSONObject defaults = new JSONObject("{\"alpha\":\"0.8\"}");
        // Building and binding happen in one call here; the swipe test builds first and binds
        // later with render.
        TemplateWidget<View> root = builder().buildFromJsonWithDefaults(new JSONObject(TEMPLATE), data, defaults);

        assertTrue(root instanceof ViewContainer);
        UGFrameLayout rootView = (UGFrameLayout) root.getView();
        assertEquals(Color.WHITE, ((ColorDrawable) rootView.getBackground()).getColor());
        assertEquals(0.8f, rootView.getAlpha(), 0.001f);
        // The gone child and the unregistered type are left out
        assertEquals(2, rootView.getChildCount());
        // Of the four template children, only card_2 and inner remain as views.
        assertNull(root.findById("hidden"));
        assertNull(root.findById("skipped"));

        // The id "card_${index}" resolves with index 2 to card_2.
        TemplateWidget card = root.findById("card_2");
        assertSame(card, root.findByTag("card"));
        // Children keep template order, so the card is the root's first child.
        assertSame(card.getView(), rootView.getChildAt(0));
        assertEquals(Color.RED, ((ColorDrawable) card.getView().getBackground()).getColor());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card.getView().getLayoutParams();
        float density = context.getResources().getDisplayMetrics().density;
        // Unitless values such as "60", "8" and "4" are treated like "40dp": each is multiplied by
        // density and truncated to int.
        assertEquals((int) (60 * density), params.width);
        assertEquals((int) (40 * density), params.height);
        assertEquals((int) (8 * density), params.topMargin);
        // marginTop keeps 8 even though it comes before the "margin" shorthand of 4 in the props,
        // so the specific side wins here.
        assertEquals((int) (4 * density), params.leftMargin);
        // Its alpha, bound to a field the data lacks, is skipped: the default stays
        assertEquals(0.8f, card.getView().getAlpha(), 0.001f);

        // Attached to an activity, the tree lays out with the template's sizes and margins
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(rootView);
        // Idling runs the posted layout pass; before it, getWidth and getTop would still be 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((int) (60 * density), card.getView().getWidth());
        assertEquals((int) (40 * density), card.getView().getHeight());
        // The card sits at its left and top margins inside the root FrameLayout.
        assertEquals((int) (4 * density), card.getView().getLeft());
        assertEquals((int) (8 * density), card.getView().getTop());

        // Nested containers are searched, and node attributes override the defaults
        TemplateWidget inner = root.findById("inner");
        assertEquals(0.5f, inner.getView().getAlpha(), 0.001f);
        // "${'de' + 'ep'}" concatenates to "deep", so the tag search inside the nested container
        // finds the same widget as the id search.
        assertSame(root.findById("deep"), root.findByTag("deep"));
        // getContainer gives the nearest enclosing container, inner, and not the root.
        assertSame(inner, root.findById("deep").getContainer());
    }

    @Test
    public void templateHandlesSwipeAndTimerEvents() throws Exception {
        // With index 1, size 10 and score 1, the card becomes card_1 with width 20 and green
        // background, and "score > 5" is false.
        JSONObject data = new JSONObject("{\"index\":1,\"size\":10,\"score\":1,\"link\":\"https://localhost/a\"}");
        LayoutBuilder builder = builder();
        // The tree is built without data and then bound by render on the same widgets.
        TemplateWidget<View> root = builder.buildFromJson(new JSONObject(TEMPLATE));
        builder.render(data);
        TemplateWidget card = root.findByTag("card");
        // Score 1 resolves visibility to 'visible', so the hidden box exists and shows.
        assertTrue(root.findById("hidden").isVisible());

        // A short swipe and a swipe the wrong way do nothing; a long upward one fires the handler
        swipe(card.getView(), 100, 90);
        // A downward move of 60 is the wrong direction for "up".
        swipe(card.getView(), 100, 160);
        assertTrue(loads.isEmpty());
        // Moving up by 40 passes the distance of 20, so the handler runs once.
        swipe(card.getView(), 100, 60);
        assertEquals(1, loads.size());
        assertSame(card, loads.get(0)[0]);
        // The event name is the trigger URI's host, and the action comes from the handler URI with
        // ${link} bound from the data.
        assertEquals("slide", loads.get(0)[1]);
        ActionChain.Action action = (ActionChain.Action) loads.get(0)[2];
        assertEquals("openUrl", action.name);
        assertEquals("https://localhost/a", action.params.get("url"));

        // The timer ticks every 500 ms with a request carrying the widget
        loads.clear();
        // The first tick is due at 500 ms, so nothing runs within 499 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(loads.isEmpty());
        // The looper reaches 1500 ms in total, which is ticks at 500, 1000 and 1500, three loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertEquals(3, loads.size());
        // A tick arrives through the request overload: kind and params come from the timer URI,
        // and the card is both the request's widget and the callback argument.
        RenderTarget tick = (RenderTarget) loads.get(0)[0];
        assertEquals("timer", tick.kind);
        assertEquals("500", tick.params.optString("interval"));
        assertSame(card, tick.widget);
        assertSame(card, loads.get(0)[1]);
    }

    @Test
    public void reportingHandlerSendsRequestsThroughItsInterceptor() throws Exception {
        // A fresh builder's callback is the handler that forwards to the recording loader set in
        // builder().
        AdRequestHandler handler = (AdRequestHandler) builder().callback;
        handler.templateVersion = "3";
        handler.params = new JSONObject("{\"slot\":\"7\"}");
        RenderTarget request = new RenderTarget();
        request.kind = "timer";
        request.params = new JSONObject("{\"type\":\"timer\"}");
        request.widget = new TemplateWidget<View>(context, null);
        // The widget serves as both the callback and the options argument.
        handler.load(request, request.widget, request.widget);
        // Under version "3" the host receives a request whose json merges the request's "type"
        // with the handler's "slot" and keeps its kind and widget.
        RenderTarget passed = (RenderTarget) loads.get(0)[0];
        assertEquals("timer", passed.kind);
        assertEquals("timer", passed.json.optString("type"));
        assertEquals("7", passed.json.optString("slot"));
        assertSame(request.widget, passed.widget);
        assertSame(request.widget, loads.get(0)[1]);

        // An older template version goes straight to the host
        loads.clear();
        handler.templateVersion = "2";
        handler.load(request, request.widget, request.widget);
        // Under version "2" the very same request object reaches the host, with no merged json.
        assertSame(request, loads.get(0)[0]);
    }

    /**
     * A down and an up event 50 ms apart at x = 50, with no move events, so only the two end
     * points show the swipe's direction and length.
     */
    private static void swipe(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void parsesUriIntoAction() throws Exception {
        JSONObject data = new JSONObject("{\"link\":\"https://localhost/b\",\"index\":4}");
        // The scheme is taken before ':' and the name from the host, and each query value is
        // evaluated against the data: ${index * 2} with index 4 gives "8", while "x" stays a
        // literal.
        ActionChain.Action action = UriParser.parseUri("ugen://openUrl?url=${link}&pos=${index * 2}&plain=x", data);
        assertEquals("ugen", action.scheme);
        assertEquals("openUrl", action.name);
        assertEquals("https://localhost/b", action.params.get("url"));
        assertEquals("8", action.params.get("pos"));
        assertEquals("x", action.params.get("plain"));

        // Without an authority, the name falls back to the path with its leading slash, and there
        // are no params.
        ActionChain.Action pathOnly = UriParser.parseUri("close:/now", data);
        assertEquals("close", pathOnly.scheme);
        assertEquals("/now", pathOnly.name);
        assertTrue(pathOnly.params.isEmpty());
        ActionChain.Action opaque = UriParser.parseUri("action:foo", data);
        assertEquals("action", opaque.scheme);
        assertTrue(opaque.params.isEmpty());
        // An empty string parses to null rather than to an empty action.
        assertNull(UriParser.parseUri("", data));
        assertFalse(pathOnly.params.containsKey("url"));
    }
}

/*
 * Tests the Expression compiler and evaluator against JSON data: operator precedence, arithmetic,
 * comparison, logic, the ternary, dotted paths into nested objects, null propagation and the
 * built-in functions find, exist, translate and isDigit. eval compiles a fresh expression on each
 * call and evaluates it against a JSONObject, so changing the data between calls changes the
 * result. The error cases check that a compile failure carries the whole expression as its message
 * and the parser's exception as its cause.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.adsdk.f.u.f;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionTest {

    private static Object eval(String expression, JSONObject data) {
        return Expression.compile(expression).evaluate(data);
    }

    @Test
    public void evaluatesArithmeticComparisonLogicTernaryAndFunctionsAgainstData() throws Exception {
        JSONObject data = new JSONObject("{\"price\":12,\"count\":3,\"title\":\"Ball Blast\",\"ad\":{\"level\":7}}");
        String expression = "price * count - 6 / 2 >= 33 && find(title, 'Blast') ? 'big ' + ad.level : 'small'";
        // Trace: 12*3 - 6/2 = 33, and 33 >= 33 holds. find gives 5, which is truthy, so the result
        // is 'big ' + 7. With count set to 2, 24 - 3 = 21 fails the comparison and 'small' is
        // returned.
        assertEquals("big 7", eval(expression, data));
        data.put("count", 2);
        assertEquals("small", eval(expression, data));

        // Precedence, brackets, remainder and widening
        assertEquals(14, eval("2 + 3 * 4", data));
        assertEquals(20, eval("(2 + 3) * 4", data));
        // count is 2 at this point, so 7 % 3 = 1.
        assertEquals(1, eval("7 % (count + 1)", data));
        // 12 / 4.8 = 2.5: a decimal operand makes the result a double, whereas integer-only
        // results such as 14 and 20 stay integers.
        assertEquals(2.5, eval("price / 4.8", data));
        assertEquals(-3, eval("-5 + 2", data));
        // Equality of mixed numbers, strings, missing paths
        assertEquals(true, eval("price == 12.0 && title != 'x' && missing == null", data));
        assertEquals(false, eval("price < 12 || price > 12", data));
        // The string '13' is compared with the number 12 and the comparison holds.
        assertEquals(true, eval("price <= 12 && '13' > price", data));
        // The other functions, nested in calls
        assertEquals(true, eval("exist(title) && exist('') == false && exist(missing) == false", data));
        // find(title, 'z') is -1, so 'Ball' is chosen. translate maps characters of its second
        // argument by position onto the third: 'a' becomes '-', and 'l', which has no partner, is
        // removed, giving "B-".
        assertEquals("B-", eval("translate(find(title, 'z') < 0 ? 'Ball' : title, 'al', '-')", data));
        // isDigit accepts both a numeric string and a number, but rejects '20a'.
        assertEquals(true, eval("isDigit('2024') && isDigit(price)", data));
        assertEquals(false, eval("isDigit('20a')", data));
        // find gives -1 when absent, which is falsy; 0 (found at the start) is truthy
        assertEquals("yes", eval("find(title, 'Ball') ? 'yes' : 'no'", data));
        assertEquals("no", eval("find(title, 'zzz') ? 'yes' : 'no'", data));
    }

    @Test
    public void nullOperandsGiveNull() throws Exception {
        JSONObject data = new JSONObject("{\"a\":1}");
        // Arithmetic and comparison with a null operand yield null instead of throwing.
        assertNull(eval("missing - a", data));
        assertNull(eval("a * missing", data));
        assertNull(eval("missing < a", data));
    }

    @Test
    public void reportsErrorsWithTheExpressionAndTheCause() {
        // An unknown character stops tokenizing, and the cause message ends with the text read so
        // far, "price ".
        assertError("price # 2", IllegalArgumentException.class, "Unrecognized expression, unrecognized characters encountered during parsing:price ");
        assertError("1 + * 2", IllegalArgumentException.class, "1 + * 2");
        assertError("(1 + 2", IllegalArgumentException.class, "(1 + 2");
        // For an unmatched closing bracket, the cause message is the expression without that
        // bracket.
        assertError("1 + 2)", IllegalArgumentException.class, "1 + 2");
        // Input that ends too early ("1 +", or "a ? b" with no ':') fails with an
        // IllegalStateException whose message is null, unlike the IllegalArgumentException cases
        // that quote text.
        assertError("1 +", IllegalStateException.class, null);
        assertError("a ? b", IllegalStateException.class, null);
    }

    private static void assertError(String expression, Class<?> cause, String causeMessage) {
        try {
            Expression.compile(expression);
            fail(expression);
        } catch (f e) {
            // The caught exception's message is the whole source expression, and the parser's own
            // exception is kept as its cause.
            assertEquals(expression, e.getMessage());
            assertTrue(cause.isInstance(e.getCause()));
            assertEquals(causeMessage, e.getCause().getMessage());
        }
    }
}

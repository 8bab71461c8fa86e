package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.annotations.SerializedName;
import com.zs.test.json.JSON;
import com.zs.test.json.JSONObjectParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The com.zs.test.json helpers' fallbacks: what they give when Gson or the text lets them down. */
@RunWith(RobolectricTestRunner.class)
public class JsonHelpersTest {

    static class Item {
        int n;
        boolean ok;
        @SerializedName(value = "title", alternate = {"name"})
        String title;
        List<Item> children;
        List<Long> ids;
        List<? extends Item> more;
    }

    static class Copyable {
        int n;

        Copyable(Copyable other) {
            n = other.n;
        }
    }

    @Test
    public void objectParseFallsBackToTheReflectionMapperWhenGsonFails() {
        // Gson rejects "3.5" for an int; the reflection mapper truncates it, reads "1" as true,
        // takes the alternate name and makes a lone object a one-element list.
        Item item = JSON.parse("{\"n\":\"3.5\",\"ok\":\"1\",\"name\":\"a\",\"children\":{\"n\":\"2\"}}", Item.class);
        assertEquals(3, item.n);
        assertTrue(item.ok);
        assertEquals("a", item.title);
        assertEquals(1, item.children.size());
        assertEquals(2, item.children.get(0).n);

        Item empty = JSON.parse("", Item.class); // Gson gives null for empty text
        assertNotNull(empty);
        assertEquals(0, empty.n);
        assertNull(empty.children);
    }

    @Test
    public void reflectionMapperListsHoldTheirElementType() {
        // org.json reads whole numbers as Integer; the lists must still hold Long, Double, Float.
        assertEquals(Long.valueOf(1), JSON.arrayParse("[1]").fromJsonByOrg(Long.class).get(0));
        assertEquals(Double.valueOf(1), JSON.arrayParse("[1]").fromJsonByOrg(Double.class).get(0));
        assertEquals(Float.valueOf(1), JSON.arrayParse("[1]").fromJsonByOrg(Float.class).get(0));
        // Gson fails on n, so the mapper fills the list fields, a wildcard one included.
        Item item = JSON.parse("{\"n\":\"3.5\",\"ids\":[7],\"more\":[{\"n\":4}]}", Item.class);
        assertEquals(Long.valueOf(7), item.ids.get(0));
        assertEquals(4, item.more.get(0).n);
    }

    @Test
    public void reflectionMapperBuildsAClassWhoseOnlyConstructorCopiesItself() {
        // Gson fails on "2.5" for an int; the mapper must still build the object and truncate n.
        assertEquals(2, JSON.parse("{\"n\":\"2.5\"}", Copyable.class).n);
    }

    @Test
    public void typeParseGivesNullOnBadInput() {
        assertNull(JSON.parse("{\"n\":\"x\"}", (java.lang.reflect.Type) Item.class));
    }

    @Test
    public void arrayParseNormalisesWrappedAndLoneObjects() {
        assertEquals(2, JSON.arrayParse("{\"list\":[{\"n\":1},{\"n\":2}]}", Item.class).size());
        List<Item> lists = JSON.arrayParse("{\"lists\":[{\"n\":7}],\"list\":[{\"n\":1},{\"n\":2}]}", Item.class);
        assertEquals(1, lists.size());
        assertEquals(7, lists.get(0).n);
        List<Item> lone = JSON.arrayParse("{\"n\":5}", Item.class);
        assertEquals(1, lone.size());
        assertEquals(5, lone.get(0).n);
        assertTrue(JSON.arrayParse("{}", Item.class).isEmpty());
        assertEquals(2, JSON.arrayParse("[{\"n\":\"2.5\"}]", Item.class).get(0).n); // Gson fails, mapper truncates
        assertEquals(0, JSON.arrayParse("garbage").length());
    }

    @Test
    public void objectParserGettersFallBack() {
        assertEquals(1, JSON.parse("{\"a\":1,}").getInt("a")); // a trailing comma is forgiven
        assertEquals(0, JSON.parse("oops").length());

        JSONObjectParser p = JSON.parse("{\"s\":\"x\",\"one\":\"1\",\"yes\":\"yes\",\"d\":\"2.5\"}");
        assertEquals(9, p.getInt("missing", 9));
        assertEquals(0L, p.getLong("s"));
        assertEquals(2.5, p.getDouble("d"), 0d);
        assertNull(p.getString("missing"));
        assertTrue(p.getBoolean("one"));
        assertFalse(p.getBoolean("yes", true)); // readable text other than "1"/"true" is false, not the fallback
        assertTrue(p.getBoolean("missing", true));
        assertEquals(0, p.getJSONObject("missing").length());
        assertTrue(p.getList("missing", Item.class).isEmpty());
        assertNull(p.get("missing", Item.class));
    }
}

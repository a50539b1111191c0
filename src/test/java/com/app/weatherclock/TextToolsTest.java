package com.app.weatherclock;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextToolsTest {

    @Test
    public void jalaliDatesBecomeGregorian() {
        DateConverter converter = new DateConverter();
        // Day 30 of month 12 of 1399 maps to 2021-03-20; formatDate's argument is the separator.
        converter.setDate(1399, 12, 30);
        assertEquals("2021-03-20", converter.formatDate("-"));
        converter.setDate(1380, 10, 11);
        assertEquals("2002/01/01", converter.formatDate("/"));
        assertEquals("1380/10/11", JalaliDate.convertSlashDate(converter.formatDate("/")));
    }

    @Test
    public void lettersTakeTheirContextualForms() {
        // The expected values are contextual presentation forms, written as escapes.
        assertEquals("\uFEB3\uFEFC\uFEE1", ArabicReshaper.reshape("سلام"));
        assertEquals("\uFB90\uFEE0\uFBFF\uFB8F \uFEAD\uFEED\uFBFC", ArabicReshaper.reshape("کلیک روی"));
    }
}

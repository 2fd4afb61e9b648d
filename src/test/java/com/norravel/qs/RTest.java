/*
 * Checks by reflection that each int constant in R's nested classes has top byte 0x7f, shares one
 * second byte per class with no two classes alike, and never repeats.
 */
package com.norravel.qs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {

    @Test
    public void idsKeepPackageTypeAndAreUnique() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Map<Integer, String> idOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                // Reading with a null target needs a static int field; any other field throws.
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's byte, e.g. 0x7f030001 gives 0x03.
                    typeByte = (id >> 16) & 0xff;
                    // A non-null return from put means another class already owns this byte.
                    assertNull(name, typeOwners.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name, typeByte.intValue(), (id >> 16) & 0xff);
                assertNull(name, idOwners.put(id, name));
            }
        }
        // Keeps the test from passing vacuously when R declares no fields.
        assertFalse(idOwners.isEmpty());
    }
}

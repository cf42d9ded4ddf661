/*
 * Reflects over every nested class of R and checks its int ids: each must carry package byte 0x7f,
 * all fields of one class share a type byte no other class uses, and no id repeats anywhere.
 */
package com.belrevex.ctank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {
    @Test
    public void idsKeepTheTableRules() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<Integer, String>();
        Map<Integer, String> idOwners = new HashMap<Integer, String>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name + " is outside package 0x7f", 0x7f, id >>> 24);
                // Bits 16 to 23 are the type byte, so 0x7f020001 gives 0x02.
                int fieldType = (id >> 16) & 0xff;
                // The first field read fixes the type byte for its class.
                if (typeByte == null) {
                    typeByte = fieldType;
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertTrue(name + " shares its type byte with " + other, other == null);
                }
                assertEquals(name + " is outside its type's range", typeByte.intValue(), fieldType);
                // Map.put returns the earlier owner, so a non-null twin names the clashing field.
                String twin = idOwners.put(id, name);
                assertTrue(name + " has the same id as " + twin, twin == null);
            }
        }
    }
}

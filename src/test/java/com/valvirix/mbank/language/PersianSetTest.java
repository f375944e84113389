package com.valvirix.mbank.language;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.Messages;
import com.valvirix.mbank.util.Messages_1;
import com.valvirix.mbank.util.Messages_3;
import com.valvirix.mbank.util.MsgWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Map;

/** Issue 9: every text the English set fills is filled in the Persian set too, and not in English. */
@RunWith(RobolectricTestRunner.class)
public class PersianSetTest {
	@Test
	public void persianFillsEveryKeyEnglishFills() throws Exception {
		BINCode.value = "BMI";
		MsgWrapper.resetMessages();
		Messages en = Messages_1.getInstance(), fa = Messages_3.getInstance();
		for (Field f : Messages.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) || f.get(en) == null) {
				continue;
			}
			if (f.get(en) instanceof String) {
				check(f.getName(), (String) f.get(en), (String) f.get(fa));
			} else {
				for (Map.Entry<String, String> e : ((Hashtable<String, String>) f.get(en)).entrySet()) {
					check(f.getName() + "[" + e.getKey() + "]", e.getValue(),
							((Hashtable<String, String>) f.get(fa)).get(e.getKey()));
				}
			}
		}
	}

	/** A Persian text is there, not empty where the English is not, and not the English words. */
	private static void check(String name, String english, String persian) {
		assertNotNull(name, persian);
		assertFalse(name, persian.isEmpty() && !english.isEmpty());
		assertTrue(name + " = " + persian, !persian.equals(english) || !english.matches("(?s).*[A-Za-z].*")
				|| name.equals("BIN_WEBSITE") || name.equals("BIN_EMAIL"));
	}
}

package app.net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The form text sent as a query or POST body: URL-encoded, plain ASCII. */
class FormDataTest {

	@Test
	void encodesReservedAndNonAsciiCharacters() {
		FormData form = new FormData();
		form.add("mail_addr", "a.b+c@example.com");
		form.add("name", "J\u00f6rg's Mac & iPod=1/2 100%");
		String expected = "mail_addr=a.b%2Bc%40example.com&name=J%C3%B6rg%27s+Mac+%26+iPod%3D1%2F2+100%25";
		assertEquals(expected, form.encode());
		assertEquals(expected, form.query);
	}
}

/*
 * Implements the single callback a with an empty body, and the constructor does not keep its
 * MainActivity argument.
 */
package app.ui;

import com.pellania.mahamrityunjay.MainActivity;

public class AdLoadListener implements b.d.b.a.a.t.c{

	public AdLoadListener(MainActivity mainActivity) {
		super();
	}

	@Override
	public void a(b.d.b.a.a.t.b_2 status) {

	}

}

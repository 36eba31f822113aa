/*
 * Overrides callback a with an empty body and does not keep its StatusActivity argument.
 */
package app.ui;

import com.pellania.mahamrityunjay.StatusActivity;

public class StatusAdListener extends b.d.b.a.a.b_2 {

    public StatusAdListener(StatusActivity activity) {
        super();

    }

    @Override
    public void a() {

    }

}

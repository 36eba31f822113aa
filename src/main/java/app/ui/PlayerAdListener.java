/*
 * Overrides callback a with an empty body and does not keep its Player argument.
 */
package app.ui;

import com.pellania.mahamrityunjay.Player;

public class PlayerAdListener extends b.d.b.a.a.b_2 {

    public PlayerAdListener(Player player) {

    }

    @Override
    public void a() {

    }
}

/*
 * Runs one step of SecondsView's icon animation, chosen by stepIndex. Steps 0, 2, 4, 6 and 8 set
 * the alpha of the three icons to a fixed pattern: 0,1,1; 0,0,1; 0,0,0; 1,0,0; and 1,1,0. Steps 1,
 * 3, 5 and 7 start the fifth, first, second and third animation, and any other value starts the
 * fourth. Every animation start is guarded by the view's animating flag, so once that flag is
 * cleared, steps change alpha only and start nothing.
 */
package unnamed;

import com.obnerex.player.dtpv.youtube.views.SecondsView;
import com.justplus.player.R;

public final class IconAlphaTask implements Runnable {
    public final SecondsView view;
    public final byte stepIndex;

    public IconAlphaTask(SecondsView view, byte stepIndex) { this.stepIndex = stepIndex; this.view = view; }

    @Override
    public final void run() {
        switch (this.stepIndex) {
            case 0:
                this.view.findViewById(R.id.icon_1).setAlpha(0);
                this.view.findViewById(R.id.icon_2).setAlpha(1);
                this.view.findViewById(R.id.icon_3).setAlpha(1);
            break;
            case 1:
                if (this.view.animating) {
                    this.view.fifthAnimation.start();
                }
            break;
            case 2:
                this.view.findViewById(R.id.icon_1).setAlpha(0);
                this.view.findViewById(R.id.icon_2).setAlpha(0);
                this.view.findViewById(R.id.icon_3).setAlpha(1);
            break;
            case 3:
                if (this.view.animating) {
                    this.view.firstAnimation.start();
                }
            break;
            case 4:
                this.view.findViewById(R.id.icon_1).setAlpha(0);
                this.view.findViewById(R.id.icon_2).setAlpha(0);
                this.view.findViewById(R.id.icon_3).setAlpha(0);
            break;
            case 5:
                if (this.view.animating) {
                    this.view.secondAnimation.start();
                }
            break;
            case 6:
                this.view.findViewById(R.id.icon_1).setAlpha(1);
                this.view.findViewById(R.id.icon_2).setAlpha(0);
                this.view.findViewById(R.id.icon_3).setAlpha(0);
            break;
            case 7:
                if (this.view.animating) {
                    this.view.thirdAnimation.start();
                }
            break;
            case 8:
                this.view.findViewById(R.id.icon_1).setAlpha(1);
                this.view.findViewById(R.id.icon_2).setAlpha(1);
                this.view.findViewById(R.id.icon_3).setAlpha(0);
            break;
            // Covers step 9 and any value outside 0 to 8.
            default:
                if (this.view.animating) {
                    this.view.fourthAnimation.start();
                }
            break;
        }
    }
}

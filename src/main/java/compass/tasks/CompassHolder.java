package compass.tasks;

import com.ixriro.recharge.main.toolbox.functions.compass.Compass;

public final class CompassHolder {
    public final Compass compass;

    public CompassHolder(Compass compass) {
        this.compass = compass;
    }
}

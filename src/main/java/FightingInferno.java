/*
 * Runs the game as a MIDlet: the constructor reads two descriptor properties and builds the
 * canvas, startApp shows it, pauseApp moves a playing or ready canvas to the quit state, and exit
 * ends the app.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class FightingInferno extends MIDlet {
    public String licenseeName;
    public String version;
    FightingCanvas screen;

    public FightingInferno() {
        // getAppProperty returns null when the descriptor lacks this key.
        licenseeName = getAppProperty("Atatio-Licencee-Name");
        version = getAppProperty("MIDlet-Version");
        screen = new FightingCanvas(this);
    }
 
    public void startApp() {
        Display.getDisplay(this).setCurrent(screen);
    }

    public void pauseApp() {
        if (screen.screenState == "Playing" || screen.screenState == "Ready") {
            screen.screenState = "Quit";
        }
    }

    public void destroyApp(boolean unconditional) {}

    public void exit(boolean unconditional) {
        screen = null;
        destroyApp(unconditional);
        notifyDestroyed();
    }

}

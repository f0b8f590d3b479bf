/*
 * Provides one shared instance, created when the class loads.
 */
package ixvelio.app.remove.screen.skywizard;

import bf.d1_2;

public final class SkyWizardDefaultInstance extends d1_2 {
    public static final SkyWizardDefaultInstance instance = new SkyWizardDefaultInstance();

}

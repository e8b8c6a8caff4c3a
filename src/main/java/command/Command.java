package command;

import android.os.Bundle;

import navigation.NavigateData;

/**
 * A screen request returned by the AppCommands show* methods. It is a NavigateData, so it runs
 * through BaseNavigator like any other navigation.
 */
public class Command extends NavigateData {
    public Command(int destinationId, Bundle args) {
        super(destinationId, args, null);
    }

    public Command(NavigateData navigateData) {
        super(navigateData.destinationId, navigateData.args, navigateData.navOptions);
    }
}

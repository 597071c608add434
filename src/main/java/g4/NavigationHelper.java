/*
 * Navigates a NavController to a destination id with an empty argument Bundle and the given
 * options.
 */
package g4;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

public final class NavigationHelper {
    public static void navigate(NavController navController, int destination, NavOptions navOptions) {
        navController.navigate(destination, new Bundle(), navOptions);
    }
}

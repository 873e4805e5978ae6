package androidx.navigation.common;

public final class R {

    public static final class attr {
        public static final int action = 2130968578;
        public static final int argType = 2130968640;
        public static final int destination = 2130968909;
        public static final int enterAnim = 2130968961;
        public static final int exitAnim = 2130968983;
        public static final int launchSingleTop = 2130969159;
        public static final int mimeType = 2130969366;
        public static final int nullable = 2130969410;
        public static final int popEnterAnim = 2130969485;
        public static final int popExitAnim = 2130969486;
        public static final int popUpTo = 2130969487;
        public static final int popUpToInclusive = 2130969488;
        public static final int popUpToSaveState = 2130969489;
        public static final int restoreState = 2130969530;
        public static final int route = 2130969538;
        public static final int startDestination = 2130969634;
        public static final int uri = 2130969827;

        private attr() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static final int NavAction_android_id = 0;
        public static final int NavAction_destination = 1;
        public static final int NavAction_enterAnim = 2;
        public static final int NavAction_exitAnim = 3;
        public static final int NavAction_launchSingleTop = 4;
        public static final int NavAction_popEnterAnim = 5;
        public static final int NavAction_popExitAnim = 6;
        public static final int NavAction_popUpTo = 7;
        public static final int NavAction_popUpToInclusive = 8;
        public static final int NavAction_popUpToSaveState = 9;
        public static final int NavAction_restoreState = 10;
        public static final int NavArgument_android_defaultValue = 1;
        public static final int NavArgument_android_name = 0;
        public static final int NavArgument_argType = 2;
        public static final int NavArgument_nullable = 3;
        public static final int NavDeepLink_action = 1;
        public static final int NavDeepLink_android_autoVerify = 0;
        public static final int NavDeepLink_mimeType = 2;
        public static final int NavDeepLink_uri = 3;
        public static final int NavGraphNavigator_startDestination = 0;
        public static final int Navigator_android_id = 1;
        public static final int Navigator_android_label = 0;
        public static final int Navigator_route = 2;
        public static final int[] NavAction = {16842960, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState};
        public static final int[] NavArgument = {16842755, 16843245, R.attr.argType, R.attr.nullable};
        public static final int[] NavDeepLink = {16844014, R.attr.action, R.attr.mimeType, R.attr.uri};
        public static final int[] NavGraphNavigator = {R.attr.startDestination};
        public static final int[] Navigator = {16842753, 16842960, R.attr.route};

        private styleable() {
        }
    }
}

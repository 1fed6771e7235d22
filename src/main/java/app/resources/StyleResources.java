/*
 * Holds named int constants only, in the same shape as the string table. The fields are static and
 * non-final, so every read sees the current value and any assignment is shared by all readers.
 * Names follow ASCII order, and values rise strictly with them.
 */
package app.resources;

public abstract class StyleResources
{
    public static int AppTextAppearance_Button = 2132017166;
    public static int BackgroundStyle = 2132017167;
    public static int BottomSheetDialog = 2132017444;
    public static int BottomSheetDialogStyle = 2132017445;
    public static int ButtonStyleAdsNew = 2132017446;
    public static int ButtonStyleDialog = 2132017447;
    public static int ButtonStyleNew = 2132017448;
    /**
     * Button_Style follows ButtonStyleNew because 'S' (83) sorts before '_' (95).
     */
    public static int Button_Style = 2132017449;
    public static int Button_StyleEqual = 2132017450;
    public static int Button_StyleRight = 2132017451;
    public static int CheckboxTheme = 2132017455;
    /**
     * DialogThme here and dialogtheme below are separate fields because Java names are
     * case-sensitive; they hold 2132017457 and 2132018418.
     */
    public static int DialogThme = 2132017457;
    public static int EdittextStyle = 2132017458;
    public static int EqualButtonTheme = 2132017459;
    public static int HeaderTextColor = 2132017492;
    public static int HomeImgStyle = 2132017493;
    public static int MyMaterialTheme = 2132017528;
    public static int MyTransparentBottomSheetDialogTheme = 2132017529;
    public static int NativeBannerSize = 2132017530;
    public static int NativeBannerSizeSetting = 2132017531;
    public static int NativeBannerStyleDetail = 2132017532;
    public static int NativeLargeImageSize = 2132017533;
    public static int PadItem = 2132017536;
    public static int PadOperator = 2132017537;
    public static int SomeButtonTheme = 2132017631;
    public static int SpinnerStyle = 2132017680;
    public static int SpinnerTextStyle = 2132017681;
    public static int SwitchTheme = 2132017682;
    public static int Theme_CalculatorLock = 2132017830;
    public static int Theme_CalculatorLock_StatusTransparent = 2132017831;
    /**
     * The step from Widget to Widget_ProgressBar is 377, from 2132018028 to 2132018405, so values
     * cannot be derived by counting entries.
     */
    public static int Widget = 2132018028;
    public static int Widget_ProgressBar = 2132018405;
    public static int Widget_ProgressBar_Vertical = 2132018406;
    /**
     * Lowercase names start here, after every uppercase one, in ASCII order.
     */
    public static int calBtnHowStyle = 2132018408;
    public static int calBtnStyle = 2132018409;
    public static int dialogtheme = 2132018418;
    public static int editTextTheme = 2132018419;
    public static int fontBold = 2132018420;
    public static int fontMed = 2132018421;
    public static int fontReg = 2132018422;
    public static int iconStyle = 2132018423;
    public static int mySpinnerItemStyle = 2132018424;
    public static int titleHome = 2132018425;
    public static int titleSetting = 2132018426;
}

/*
 * Holds the popup-window texts for login, registration, account management, password recovery and
 * security prompts as four-entry string arrays, plus two picture directory paths. When the class
 * initializes, it reads the JVM default locale once. getLanguageIndex turns that locale's language
 * into an array position (LANGUAGEINDEX) and a separate numeric code (LANGUAGECODE), and the
 * picture paths get a prefix chosen through VersionType. Every array keeps the same order
 * (Chinese, English, Russian, German), so positions 1, 2 and 3 select English, Russian and German
 * text. All fields are static final and set once, so a later change to the default locale is not
 * picked up.
 */
package com.rallara.gameplatform.popwindow;

import com.rallara.gameplatform.VersionType;

import java.util.Locale;

/**
 * Has only static members and no instance state. Indexing any array here with LANGUAGEINDEX needs
 * that array to keep exactly four entries in the shared order; an array shorter than four throws
 * ArrayIndexOutOfBoundsException once the index is 3. final fixes only the array references, not
 * their contents, so writing into an element changes that text for every reader in the process.
 * Some entries carry an xxx placeholder, and three arrays hold an empty string in all four
 * positions.
 */
public final class UiStringValues {
    /**
     * Static fields initialize in textual order, so this must stay above LANGUAGEINDEX and
     * LANGUAGECODE. getLanguageIndex reads it during their initialization, and if it were declared
     * after them it would still be null there, and the equalsIgnoreCase call would throw
     * NullPointerException and fail class initialization. The value is taken once from the default
     * locale at load time. Locale.getLanguage gives the lowercase language code, for example "de"
     * for a de_DE default.
     */
    private final static String language = Locale.getDefault()
            .getLanguage();
    /**
     * Locale.toString joins language and country with an underscore, so a Russian default in
     * Russia gives "ru_RU" here, while language above holds only "ru". Like language, it is
     * captured once when the class loads.
     */
    private static final String locale = Locale.getDefault().toString();

    /**
     * @param  isIndex  true:返回语言的变化的序号，false：返回语言的 ID
     * isIndex 为真时标识返回语言的变化序号，为假时，返回语言的 id
     */
    private static int getLanguageIndex(boolean isIndex)
    {
         // Default position 1 applies to every language not matched below. With the Chinese,
         // English, Russian, German order, that selects the English entry, so a French or Japanese
         // locale gets English text.
         int retvalue =1;
         // Default code returned when isIndex is false and no branch below matches. It is kept
         // apart from retvalue because the position and the code do not follow each other: Thai
         // shares position 1 with the default but has its own code.
         int langeage_code=44;

        // equalsIgnoreCase makes the match independent of case, though getLanguage already returns
        // lowercase. Worked example: default locale ru_RU gives language "ru", this branch sets
        // position 2 and code 7, so LANGUAGEINDEX becomes 2 (the Russian entry) and LANGUAGECODE
        // becomes 7.
        if (language.equalsIgnoreCase("ru"))
        {
            // Position 2 is the third entry in each array, which is the Russian text.
            retvalue = 2;
            // Code handed back only when the caller passes isIndex false.
            langeage_code = 7;
        }
        else if (language.equalsIgnoreCase("th"))
        {
            // Thai sets the same position as the default, so Thai users see the English entries;
            // no array here has a Thai column. Only the code below tells a Thai locale apart from
            // the fallback case.
            retvalue = 1;
            // Differs from the default 44, so LANGUAGECODE still separates Thai from other
            // unmatched languages even though LANGUAGEINDEX does not.
            langeage_code = 66;
        }
        else if (language.equalsIgnoreCase("de"))
        {
            // Position 3 is the last entry in each array, the German text, and the highest
            // position this method can return.
            retvalue = 3;
            // German code, returned through LANGUAGECODE.
            langeage_code = 49;
        }

        // Both the position and the code are computed on every call, and the flag only decides
        // which one is returned. Each static field therefore calls this method once and runs the
        // same comparisons, and since language is fixed, the two results always describe the same
        // language. Example: for "de", a call with true returns 3 and a call with false returns
        // 49.
        if (!isIndex)
        {
            // Overwrites the position with the code. From here on retvalue no longer holds an
            // array position, so it must not be used as an index on this path.
            retvalue = langeage_code;
        }
        // Across all branches the result is 1, 2 or 3 when isIndex is true, and one of 44, 7, 66
        // or 49 when it is false. Position 0, the first (Chinese) entry of each array, is never
        // produced by this method.
        return retvalue;
    }


    /** 当前语言存放的数组的序号 */
    public final static int LANGUAGEINDEX = getLanguageIndex(true);
    /** 当前语言存放的 id*/
    public final static int LANGUAGECODE = getLanguageIndex(false);

    /**
     * Evaluated once during class initialization, after the language fields, so
     * VersionType.getInstance() must be usable by then. An exception thrown there surfaces as
     * ExceptionInInitializerError on first use of this class. When getIsANE() returns true, the
     * prefix is a fixed directory inside the extension package that ends in a slash. Otherwise it
     * is empty, and POPWINDOWPICPATH becomes the relative "flsdk_picture_resource/popwindowpic/".
     * A later change in what getIsANE() returns does not update the two paths.
     */
    private final static String AneFilePath = VersionType.getInstance().getIsANE()?"META-INF/AIR/extensions/com.fl.ane.FlGamePlatform/META-INF/ANE/Android-ARM/":"";

    /** ANE 下图标路径 */
    public final static String POPWINDOWPICPATH = AneFilePath+"flsdk_picture_resource/popwindowpic/";

    /** ANE 下图标路径 */
    public final static String TOOLBARPICPATH = AneFilePath+"flsdk_picture_resource/toolbarpic/";
    /****************************常用的提示文字*********************************************************/
    /** 服务请求出错 */
    public final static String[] PUBLIC_UNKNOWERROR = new String[]{
            "服务请求出错",
            "Service Request Error",
            "Ошибка подсоединения",
            "Netzwerkanfragefehler"
    };

    /** 确定 */
    public final static String[] PUBLIC_OK = new String[]{
            "确定",
            "Confirm",
            "Согласен",
            "Bestätigen"
    };

    /** 取消
     * Cancel
     */
    public final static String[] PUBLIC_CANCEL = new String[]{
            "取消",
            "Cancel",
            "Назад",
            "Abbrechen"
    };

    /*******************************************HTTP返回错误信息*************************************************/
    /** 网络不通
     * Connection error, please try again Проблемы со связью, попробуйте ещё раз Verbindungsfehler, bitte nochmals versuchen.
     */
    public final static String[] HTTP_ERROR_CONN_DATA = new String[]{
        "网络不通，请检查你的网络！",
        "Connection error, please try again",
        "Проблемы со связью, попробуйте ещё раз",
        "Verbindungsfehler, bitte nochmals versuchen."
    };


    /*********************************************帐号登录窗口*************************************************************************/
    /** 帐号登录窗口标题 */
    public final static String[] LOGINWINDOW_TITLE = new String[]{
         "帐号登录",
            "Login",
            "Логин",
            "Login"
    };

    /** 帐号登录窗口提示输入帐号文字 */
    public final static String[] LOGINWINDOW_EDITUSERNAMEHINT = new String[]{
        "帐号",
        "Enter Account",
        "Вход в аккаунт",
        "Konto eingeben"
    };

    /** 帐号登录窗口提示输入密码文字 */
    public final static String[] LOGINWINDOW_EDITPASSWORDHINT = new String[]{
        "密码",
        "Enter Password",
        "Введите пароль",
        "Passwort eingeben"
    };

    /** 帐号登录窗口登录按钮文字*/
    public final static String[] LOGINWINDOW_LOGINBUTTONTEXT = new String[]{
        "登录",
        "Login",
        "Логин",
        "Login"
    };

    /** 帐号登录窗口找回密码文字  */
    public final static String[] LOGINWINDOW_FORGOTPASSWORDTEXT =new String[]{
            "忘记帐号/密码？   ",
            "Forgot account/password? ",
            "Забыли аккаунт/пароль?",
            "Passwort/Konto vergessen?"
    } ;

    /** 帐号登录窗口快速注册文字  */
    public final static String[] LOGINWINDOW_REGACCOUNTTEXT = new String[]{
            "快速注册",
            "Quick Register",
            "Быстрый Вход",
            "Schnell-Login"
    };

    /** 社交账号登录标题 */
    public final static String[] LOGINWINDOW_TITLE2 = new String[]{
            "社交帐号登录",
            "Social Media Login",
            "Вход через соц. сети (VK)",
            "Login soziale Netzwerke"
    };

    /** 账号输入格式错误  */
    public final static String[] LOGINWINDOW_INPUTACCOUNTERROR = new String[]{
            "账号输入有误，请重新输入",
            "Account Name incorrect, please enter again",
            "Имя счета не нашли, пожалуйста, попробуйте еще \u200b\u200bраз",
            "Kontoname nicht korrekt. Bitte erneut eingeben."
    };

    /** 密码输入格式错误  */
    public final static String[] LOGINWINDOW_INPUTPASSWORDERROR = new String[]{
            "密码输入有误，请重新输入",
            "Password incorrect, please enter again",
            "Неверный пароль, введите ещё \u200b\u200bраз",
            "Passwort nicht korrekt. Bitte erneut eingeben."
    };
    /*********************************************注册窗口*****************************************************************************/
    /** 注册帐号标题  */
    public final static String[] REGISTERWINDOW_TITLE = new String[]{
            "注册帐号",
            "Register FL Mobile Account",
            "Регистрация Аккаунта FL Mobile",
            "Mobiles FL Konto registrieren"
    };

    /** 帐号文本框提示信息  */
    public final static String[] REGISTERWINDOW_PLEASEINPUTUSERNAME = new String[]{
            "请输入用户名",
            "Enter Account Name",
            "Введите имя аккаунта",
            "Kontoname eingeben"

    };

    /** 密码文本框提示信息  */
    public final static String[] REGISTERWINDOW_PLEASEINPUTPASSWORD = new String[]{
            "请输入密码",
            "Enter Password",
            "Введите пароль",
            "Passwort eingeben"
    };

    /** 确认密码文本框提示信息  */
    public final static String[] REGISTERWINDOW_PLEASECHECKPASSWORD = new String[]{
            "请确认密码",
            "Confirm Password",
            "Подтвердите пароль",
            "Passwort erneut eingeben"
    };

    /** 阅读协议复选框说明文字  */
    public final static String[] REGISTERWINDOW_HADREADSERVICE = new String[]{
            "我已阅读并同意",
            "I have already read and agree to the Terms and Conditions.",
            "Я уже прочитал и согласен с Условиями.",
            "Ich habe die AGBs bereits gelesen und stimme ihnen zu."
    };

    /** 《飞流游戏-服务条款》  */
    public final static String[] REGISTERWINDOW_FEILIUSERVICE = new String[]{
            "《飞流游戏-服务条款》",
            "《FL Mobile Service Conditions》",
            "《FL Mobile Условия эксплуатации》",
            "《FL Mobile Nutzungsbedingungen》"
    };

    /** 注册按钮上的文字  */
    public final static String[] REGISTERWINDOW_REGBUTTONTITLE = new String[]{
            "注册",
            "Register",
            "Регистрация",
            "Registrieren"
    };

    /** 账号输入格式错误  */
    public final static String[] REGISTERWINDOW_ACCOUNTINPUTERROR = new String[]{
            "账号为4-20位中/英文，数字",
            "Account Name can be 4-20 English characters",
            "Имя должно быть от 4 до 20 символов английского алфавита",
            "Kontoname darf 4-20 englische Zeichen enthalten"
    };

    /** 密码输入格式错误  */
    public final static String[] REGISTERWINDOW_PASSWORDINPUTERROR = new String[]{
            "密码长度不能低于6位",
            "Password cannot be fewer than 6 characters",
            "Имя аккаунта не может быть короче 6 символов",
            "Sie können wählen zwischen einem vom System erstellten Passwort oder Ihr eigenes erfinden."
    };

    /** 两次密码不一致  */
    public final static String[] REGISTERWINDOW_PASSWORINCONFORMITY = new String[]{
            "输入的两次密码不一致",
            "Passwords do not match",
            "Пароли не совпадают",
            "Passwörter stimmen nicht überein."
    };

    /** 账号输入规则  */
    public final static  String[] REGISTERWINDOW_ACCOUNTRULE = new String[]{
            "",
            "",
            "",
            ""
    };

    /** 密码输入规则  */
    public final static String[] REGISTERWINDOW_PASSWORDRULE = new String[]{
            "",
            "",
            "",
            ""
    };

    /** 弹出提示分词  */
    public final static String[] REGISTERWINDOW_CHANGEPROMPT = new String[]{
            "",
            "",
            "",
            ""
    };

    /**********************************************帐号管理窗口*******************************************************************************/
    /** 帐号管理没登录时  */
    public final static String[] MANAGERACCOUNTWINDOW_UNLOGIN = new String[]{
            "您尚未登录，请先登录账号",
            "You haven’t logged in yet, please login",
            "Вы ещё не вошли в игру, пожалуйста закончите логин",
            "Sie haben sich noch nicht eingeloggt. Bitte einloggen."
    };

    /** 帐号管理标题  */
    public final static String[] MANAGERACCOUNTWINDOW_TITLE = new String[]{
            "帐号管理",
            "Account Management",
            "Управление Аккаунтом",
            "Konto verwalten"
    };

    /** 当前帐号显示 文字 */
    public final static String[] MANAGERACCOUNTWINDOW_CURRENTUSER = new String[]{
            "当前帐号",
            "Previous Accounts",
            "Предыдущие Аккаунты",
            "Frühere Konten"
    };

    /** 修改密码按钮文字  */
    public final static String[] MANAGERACCOUNTWINDOW_CHANGEPASSWORD = new String[]{
            "修改密码",
            "Change Password",
            "Изменить Пароль",
            "Passwort ändern"
    };

    /** 帐号安全设置按钮文字  */
    public final static String[] MANAGERACCOUNTWINDOW_SECURITYSETTING = new String[]{
            "帐号安全设置",
            "Account Security Settings",
            "Настройки Безопасности",
            "Sicherheitseinstellungen für das Konto"
    };

    /** 退出当前帐号按钮文字  */
    public final static String[] MANAGERACCOUNTWINDOW_ACCOUNTLOGOUT = new String[]{
            "(注销) 切换帐号",
            "Logout",
            "Выход",
            "Logout"
    };

    /** 保存按钮文字 */
    public final static String[] MANAGERACCOUNTWINDOW_SAVE = new String[]{
            "保存",
            "Save",
            "Сохранить",
            "Speichern"
    };

    /** 输入原密码提示文字 */
    public final static String[] MANAGERACCOUNTWINDOW_PLEASEINPUTOLDPASSWORD = new String[]{
            "请输入原密码",
            "Enter Old Password",
            "Введите старый пароль",
            "Altes Passwort eingeben"
    };

    /** 输入新密码提示文字 */
    public final static String[] MANAGERACCOUNTWINDOW_PLEASEINPUTNEWPASSWORD = new String[]{
            "请输入新密码",
            "Enter New Password",
            "Введите новый пароль",
            "Neues Passwort eingeben"
    };

    /** 确认新密码提示文字 */
    public final static String[] MANAGERACCOUNTWINDOW_PLEASECHECKNEWPASSWORD = new String[]{
            "请确认新密码",
            "Enter New Password again",
            "Введите новый пароль ещё раз",
            "Neues Passwort erneut eingeben"
    };

    /** 原密码出错提示文字*/
    public final static String[] MANAGERACCOUNTWINDOW_OLDPASSWORDERROR = new String[]{
            "输入的原密码错误",
            "Error Entering Old Password",
            "Старый пароль не правильный",
            "Originalpasswort"
    };

    /** 注销登录提示信息  */
    public final static String[] MANAGERACCOUNTWINDOW_ACCOUNTLOGOUTWINDOWTITLE = new String[]{
            "注销登录",
            "Logout",
            "Выход (Log-out)",
            "Logout"
    };

    /** 注销登录提示信息  */
    public final static String[] MANAGERACCOUNTWINDOW_ACCOUNTLOGOUTMESSAGE = new String[]{
            "注销当前登录可以切换帐号，确认要注销登录吗？",
            "After logging out you can switch accounts, are you sure you want to logout?",
            "После выхода (log-out) вы можете переключить аккаунты. Вы уверены, что хотите выйти?",
            "Nach dem Logout können Sie Konten wechseln. Möchten Sie wirklich ausloggen?"
    };

    /** 绑定button提示 */
    public final static String[] MANAGERACCOUNTWINDOW_BoundButton = new String[]{
            "绑定通行证帐号",
            "Account successfully bound",
            "Аккаунт успешно привязан",
            "Account verbinden"
    };
    /** 绑定账号窗口标题*/
    public final static String[] BINDACCOUNT_TITLE = new String[]{
            "绑定帐号",
            "Set Account Name",
            "Выбрать имя аккаунта",
            "Kontoname festlegen"
    };

    /** 随机获取帐号按钮文字  */
    public final static String[] BINDACCOUNT_GETUSERBUTTON = new String[]{
            "随机",
            "Random",
            "Случайное",
            "Zufällig"
    };

    /** 登录已有飞流帐号文字  */
    public final static String[] BINDACCOUNT_LOGINOLDUSER = new String[]{
            "登录已有飞流帐号",
            "I already have an FL Mobile account",
            "У меня уже есть аккаунт FL Mobile",
            "Ich habe bereits ein mobiles FL Konto."
    };

    /** 绑定按钮文字 */
    public final static String[] BINDACCOUNT_BINDBUTTON = new String[]{
            "绑定",
            "Set",
            "Выбрать",
            "Binden"
    };
    /*******************************************找回密码窗口*************************************************************/
    /** 找回密码标题  */
    public final static String[] FINDPASSWORD_TITLE = new String[]{
            "找回密码",
            "Retrieve Password",
            "Восстановить пароль",
            "Passwort abrufen"
    };

    /** 获取验证码按钮文本 */
    public final static String[] FINDPASSWORD_GETCODE = new String[]{
            "获取\n验证码",
            "Get\nverify code",
            "Получить код",
            "Bestätigungscode \n eingeben"
    };

    /** 忘记帐号文本  */
    public final static String[] FINDPASSWORD_FORGOTUSERNAME = new String[]{
            "忘记帐号",
            "Forgot account name?",
            "Забыли имя аккаунта?",
            "Kontoname vergessen?"
    };

    /** 文字提示请输入绑定的邮箱/手机 */
    public final static String[] FINDPASSWORD_INPUTBOUNDEMAILORMOBILE = new String[]{
            "请输入绑定的邮箱/手机",
            "Enter your email address or mobile phone number",
            "Укажите адрес электронной почты или номер мобильного телефона",
            "Bitte Ihre E-Mail Adresse oder Mobiltelefonnummer eingeben"
    };

    /** 文字提示请输入帐号  */
    public final static String[] FINDPASSWORD_INPUTACCOUNT = new String[]{
            "请输入帐号",
            "Enter Account Name",
            "Введите Имя Аккаунта",
            "Kontoname eingeben"
    };


    /** 重置密码按钮文本  */
    public final static String[] FINDPASSWORD_RESETPASSWORD = new String[]{
            "重置密码",
            "Reset Password",
            "Сбросить пароль",
            "Passwort zurücksetzen"
    };

    /** 文字提示输入验证码  */
    public final static String[] FINDPASSWORD_INPUTCHECKCODE = new String[]{
            "请输入验证码",
            "Enter confirmation code",
            "Введите код подтверждения",
            "Bestätigungscode eingeben"
    };

    /** 文字提示输入新密码 */
    public final static String[] FINDPASSWORD_INPUTPASSWROD = new String[]{
            "输入新密码",
            "Enter New Password",
            "Введите новый пароль",
            "Neues Passwort eingeben"
    };

    /** 文字提示确认新密码  */
    public final static String[] FINDPASSWORD_CHECKPASSWROD = new String[]{
            "确认新密码",
            "Enter New Password again",
            "Введите новый пароль ещё раз",
            "Neues Passwort erneut eingeben"
    };

    /** 重新获取验证码  */
    public final static String[] FINDPASSWORD_REGETCODE = new String[]{
            "重新获取验证码",
            "Get verify code again",
            "Получить код подтверждения снова",
            "Bestätigungs Code nochmal erhalten"
    };

    /** 找回帐号窗口标题  */
    public final static String[] FINDPASSWORD_FOUNDACCTOUNT = new String[]{
            "找回帐号",
            "Retrieve Account Name",
            "Вернуть имя аккаунта",
            "Kontoname abrufen"
    };

    /** 输入的邮箱/手机格式错误  */
    public final static String[] FINDPASSWORD_EMAILERROR = new String[]{
            "输入的邮箱/手机格式错误",
            "Mobile phone number entry error",
            "Что-то не то с номером",
            "Fehler bei der Eingabe der Mobilnummer"
    };

    /** 帐号已发送到 xxx  */
    public final static String[] FINDPASSWORD_SENDACCOUNTPROMPT = new String[]{
            "帐号已发送到 xxx",
            "Account info already sent to xxx",
            "Информация о аккаунте уже отправлена xxx",
            "Kontoinformationen bereits gesendet an: xxx"
    } ;

    /** 验证码已发送到 xxx  */
    public final static String[] FINDPASSWORD_SENDCODEPROMPT = new String[]{
            "验证码已发送到 xxx",
            "Confirmation code sent to xxx",
            "Код подтверждения отправлен \u0445\u0445\u0445",
            "Kartenprüfnummer Hat an xxx"
    };

    /*******************************************安全提示对话框************************************************************/
    /** 安全提示标题  */
    public final static String[] SECURITYPROMPT_TITLE = new String[]{
            "帐号安全提示",
            "Security Notice",
            "Уведомление",
            "Konto - sicherheits - TIPPS"

    };

    /** 安全性提示窗口按钮文字 现在绑定  */
    public final static String[] SECURITYPROMPT_BINDNOW = new String[]{
            "现在绑定",
            "Bind Now",
            "Привязать",
            "Jetzt binden"
    };

    /** 安全性提示窗口按钮文字 现在关联 */
    public final static String[] SECURITYPROMPT_LINKNOW = new String[]{
            "现在关联",
            "Bind Now",
            "Привязать сейчас",
            "Jetzt binden"
    };

    /** 安全性提示窗口按钮文字 以后再说  */
    public final static String[] SECURITYPROMPT_UNBIND = new String[]{
            "以后再说",
            "Bind Later",
            "Привязать позже",
            "Später binden"
    };

    /** 安全性提示窗口说明文字  */
    public final static String[] SECURITYPROMPT_SAYBIND = new String[]{
            "您尚未绑定您的飞流通行证帐号，绑定后即可在多设备上同步游戏资料，进行帐号密码安全找回。是否现在设置？",
            "You haven't yet bound your FL Mobile account, after registering you can recover lost passwords and play your account on multiple devices. Setup now?",
            "Вы ещё не привязали свои аккаунт FL Mobile, после регистрации вы можете восстановить утерянные пароли и играть со своим аккаунтом на нескольких устройствах. Настроить сейчас?",
            "Sie haben noch keinen Account verbunden. Bitte richten Sie zuerst einen Account ein."
    };

    /** 安全性提示窗口说明文字  */
    public final static String[] SECURITYPROMPT_SAYLINK = new String[]{
            "您当前帐号安全性较低，请尽快将您的帐号关联至手机或邮箱，关联后即可使用关联手机或邮箱登录并找回帐号和密码。",
            "Your Security Rating is low. Please bind mobile phone or email account for password recovery. ",
            "Ваш рейтинг безопасности низкий. Пожалуйста привяжите номер мобильного телефона или электронную почту для восстановления пароля.",
            "Ihr Sicherheitsrating ist tief. Bitte binden Sie das Mobiltelefon- oder E-Mail-Konto für die Wiederherstellung des Passworts."
    };

    /**
     * 帐号安全设置界面标题
     */
    public final static String[] ACCOUNTSECUTITYSETTING_TITLE = new String[]{
            "帐号安全设置",
            "Account Security Settings",
            "Настройки безопасности",
            "Sicherheitseinstellungen für das Konto"
    };

    /**
     * 文字提示 请输入邮箱或手机
     */
    public final static String[] ACCOUNTSECUTITYSETTING_INPUTEMAIL = new String[]{
            "请输入邮箱或手机号",
            "Enter email address or mobile phone number",
            "Введите адрес электронной почты или номер мобильного телефона",
            "E-Mail Adresse oder Mobiltelefonnummer eingeben"
    };

    /**
     * 获取验证码按钮
     */
    public final static String[] ACCOUNTSECUTITYSETTING_GETCODE = new String[]{
            "获取验证码",
            "Get confirmation code",
            "Получить код",
            "Bestätigungscode eingeben"
    };

    /**
     * 完成验证按钮
     */
    public final static String[] ACCOUNTSECUTITYSETTING_CHECKFINISH = new String[]{
            "完成验证",
            "Finish binding",
            "Закончить",
            "Bindung abschliessen"
    };

    /**
     * 文字提示 输入的邮箱或手机号用于找回密码
     */
    public final static String[] ACCOUNTSECUTITYSETTING_INPUTEMAILFORFINDPASSWORD = new String[]{
            "输入的邮箱或手机号用于找回密码！",
            "Lost passwords can be retrieved through email or mobile phone",
            "Потерянные пароли могут быть восстановлены с помощью электронной почты или мобильного теле",
            "Verlorene Passwörter können via E-Mail oder Mobiltelefon abgerufen werden."
    };

    /**
     * 文字提示 输入的验证码错误
     */
    public final static String[] ACCOUNTSECUTITYSETTING_CHECKCODEERROR = new String[]{
            "输入的验证码错误",
            "Confirmation Code error",
            "Код подтверждения не правильный",
            "Fehler bei Bestätigungscode"
    };
}

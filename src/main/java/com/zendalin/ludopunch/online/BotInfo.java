/*
 * Holds bot settings as a plain Serializable bean, so SLPlayOnlineMatchmakingActivity can receive
 * the whole object from its "botInfo" intent extra. Every field is read and written only through
 * its getter and setter.
 */
package com.zendalin.ludopunch.online;

import java.io.Serializable;

public class BotInfo implements Serializable {
    /**
     * A new instance starts at 30, and the three flags start false as Java defaults.
     */
    private int waitTimeBeforeBot = 30;
    private boolean isBotEnable;
    private boolean isBotChat;
    private boolean showBotDisclaimer;

    public BotInfo() {
    }

    public int getWaitTimeBeforeBot() {
        return waitTimeBeforeBot;
    }

    public boolean isBotChat() {
        return isBotChat;
    }

    public boolean isBotEnable() {
        return isBotEnable;
    }

    public boolean isShowBotDisclaimer() {
        return showBotDisclaimer;
    }

    public void setBotChat(boolean botChat) {
        isBotChat = botChat;
    }

    public void setBotEnable(boolean botEnable) {
        isBotEnable = botEnable;
    }

    public void setShowBotDisclaimer(boolean showBotDisclaimer) {
        this.showBotDisclaimer = showBotDisclaimer;
    }

    public void setWaitTimeBeforeBot(int waitTimeBeforeBot) {
        this.waitTimeBeforeBot = waitTimeBeforeBot;
    }

}

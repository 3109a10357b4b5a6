package cn.egame.terminal.paysdk;

/** Stand-in for China Telecom Egame pay: the answer to the exit confirmation. */
public interface EgameExitListener {

    void exit();

    void cancel();
}

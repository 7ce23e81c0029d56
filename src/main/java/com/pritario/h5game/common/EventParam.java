/*
 * Value object posted on the event bus, holding an int type from EventType and up to three untyped
 * arguments. Arguments that a shorter constructor omits stay null. LoginXJ posts these with a
 * JSONObject as the first argument.
 */
package com.pritario.h5game.common;

public class EventParam {

    private int type;

    private Object args,args2,args3;

    public EventParam(int type, Object args) {
        this.type = type;
        this.args = args;
    }

    public EventParam(int type, Object args, Object args2) {
        this.type = type;
        this.args = args;
        this.args2 = args2;
    }

    public EventParam(int type, Object args, Object args2, Object args3) {
        this.type = type;
        this.args = args;
        this.args2 = args2;
        this.args3 = args3;
    }

    public Object getArgs() {
        return args;
    }

    public Object getArgs2() {
        return args2;
    }

    public Object getArgs3() {
        return args3;
    }

    public int getType() {
        return type;
    }

    /**
     * Codes run from BASE + 1 (10001, LoginSucc) to BASE + 6 (10006, ExitGame), one per event
     * kind.
     */
    public interface EventType {
        public final static int
                BASE = 10000,
                LoginSucc = BASE + 1,
                LoginFail = BASE + 2,
                Logout = BASE + 3,
                Identification = BASE + 4,
                PayResult = BASE + 5,
                ExitGame = BASE + 6;
    }


}

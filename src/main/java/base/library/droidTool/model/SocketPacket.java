/*
 * A plain holder of public fields; data is an untyped Object payload carried beside model.
 */
package base.library.droidTool.model;

/**
 * One message between devices: a command, the sender's address and a model.
 */
public class SocketPacket {

    public String command;
    public String from;
    public String model;
    public Object data;
}

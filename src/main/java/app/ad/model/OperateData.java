package app.ad.model;

import app.ad.command.AdCommand;

/**
 * How an ad is operated: its type, style, description and command.
 */
public class OperateData {
    public String type;
    public String style;
    public String description;
    public AdCommand command;
}

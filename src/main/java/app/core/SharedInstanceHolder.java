package app.core;

// Interface for shared instance holder
public interface SharedInstanceHolder {
	  public static final tg.b_2 instance = new tg.b_2();
}

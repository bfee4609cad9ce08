package cn.wandersnail.universaldebugging;

/**
 * Ids of the bindable variables of this app's layouts. They are the ids in the brNames table of
 * DataBinderMapperImpl and the literal ids the binding classes pass to setVariable and
 * notifyPropertyChanged. _all (0) is the id a LiveData or Observable change arrives with.
 */
public class BR {
  public static final int _all = 0;

  public static final int app = 1;

  public static final int appName = 2;

  public static final int checked = 3;

  public static final int client = 4;

  public static final int complete = 5;

  public static final int connHolder = 6;

  public static final int connection = 7;

  public static final int data = 8;

  public static final int devInfo = 9;

  public static final int device = 10;

  public static final int driverName = 11;

  public static final int fileName = 12;

  public static final int history = 13;

  public static final int item = 14;

  public static final int last = 15;

  public static final int msg = 16;

  public static final int name = 17;

  public static final int page = 18;

  public static final int position = 19;

  public static final int progress = 20;

  public static final int receiver = 21;

  public static final int sender = 22;

  public static final int started = 23;

  public static final int success = 24;

  public static final int viewModel = 25;
}

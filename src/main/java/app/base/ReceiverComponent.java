package app.base;

/**
 * Component for broadcast receivers, separate from the services and activities components.
 */
public abstract class ReceiverComponent implements rd.f_2, vd.d_2.b_2, xd.a_2 { }

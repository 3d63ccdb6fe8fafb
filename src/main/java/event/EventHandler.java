package event;

import sa.p_2;
import sa.t_2;

import xa.c_2;

public abstract class EventHandler extends p_2 implements t_2
{
   public abstract void handle(c_2 c);
}

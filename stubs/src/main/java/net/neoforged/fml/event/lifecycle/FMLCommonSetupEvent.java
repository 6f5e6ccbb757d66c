// Stand-in for FML's CommonSetupEvent phase event.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.Executor;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(Executor mainThread) {
        super(mainThread);
    }
}

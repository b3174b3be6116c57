/*
 * Runs a sixty-second countdown by posting one message per second to the holder's handler and
 * sleeping on the running thread between posts. Each countdown value from 1 through 8 runs the
 * same loop, and any other value returns at once without sending anything. The loop sends 60, 59,
 * ... 1 with a one-second sleep after each, then a final 0 with no sleep, so the handler gets 61
 * messages over about sixty seconds. run blocks its thread for that whole minute, so it has to run
 * off the thread whose handler updates the button.
 */
package com.dt.yqf.wallet.verifycode;

import android.os.Message;

/**
 * 启动计时一分钟倒计时
 *
 */
final class CountdownRunnable implements Runnable {

    private CountdownHolder holder;

    CountdownRunnable(CountdownHolder inHolder) {
        this.holder = inHolder;
    }

    @Override
    public final void run() {
        // Each value from 1 to 8 runs an identical body, so within this range the value only
        // decides whether the countdown runs.
        if (holder.countdown == 1) {
            // i is the seconds left: 60 down to 1 are displayed, and i == 0 sends the end signal
            // and leaves the loop.
            for (int i = 60; i >= 0; i--) {
                // A fresh Message is built on each pass, because a Message handed to sendMessage
                // belongs to the queue and cannot be sent again.
                Message localMessage = new Message();
                if (i == 0) {
                    // 设置倒计时为0
                    localMessage.arg1 = 0;
                    // arg1 = 0 is what makes CountdownHandler restore the button.
                    holder.handler.sendMessage(localMessage);
                    // Breaking here skips the second send and the one-second sleep that the rest
                    // of the body would do for zero.
                    break;
                }
                localMessage.arg1 = i;
                // 每隔一秒，设置时间
                holder.handler.sendMessage(localMessage);
                // An interrupt only cuts this one wait short and the loop carries on, so the
                // remaining seconds come faster but the final zero is still sent.
                try {
                    // 线程休眠一秒钟
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        } else if (holder.countdown == 2) {
            // Same countdown as the value-1 branch.
            for (int i = 60; i >= 0; i--) {
                Message localMessage = new Message();
                if (i == 0) {
                    // 设置倒计时为0
                    localMessage.arg1 = 0;
                    holder.handler.sendMessage(localMessage);
                    break;
                }
                localMessage.arg1 = i;
                // 每隔一秒，设置时间
                holder.handler.sendMessage(localMessage);
                try {
                    // 线程休眠一秒钟
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        } else if (holder.countdown == 3) {
            // Same countdown as the value-1 branch.
            for (int i = 60; i >= 0; i--) {
                Message localMessage = new Message();
                if (i == 0) {
                    // 设置倒计时为0
                    localMessage.arg1 = 0;
                    holder.handler.sendMessage(localMessage);
                    break;
                }
                localMessage.arg1 = i;
                // 每隔一秒，设置时间
                holder.handler.sendMessage(localMessage);
                try {
                    // 线程休眠一秒钟
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        } else if (holder.countdown == 4) {
            // Same countdown as the value-1 branch.
            for (int i = 60; i >= 0; i--) {
                Message localMessage = new Message();
                if (i == 0) {
                    // 设置倒计时为0
                    localMessage.arg1 = 0;
                    holder.handler.sendMessage(localMessage);
                    break;
                }
                localMessage.arg1 = i;
                // 每隔一秒，设置时间
                holder.handler.sendMessage(localMessage);
                try {
                    // 线程休眠一秒钟
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        } else if (holder.countdown == 5) {
            // Same countdown as the value-1 branch.
            for (int i = 60; i >= 0; i--) {
                Message localMessage = new Message();
                if (i == 0) {
                    // 设置倒计时为0
                    localMessage.arg1 = 0;
                    holder.handler.sendMessage(localMessage);
                    break;
                }
                localMessage.arg1 = i;
                // 每隔一秒，设置时间
                holder.handler.sendMessage(localMessage);
                try {
                    // 线程休眠一秒钟
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        } else if (holder.countdown == 6) {
            // Same countdown as the value-1 branch.
            for (int i = 60; i >= 0; i--) {
                Message localMessage = new Message();
                if (i == 0) {
                    // 设置倒计时为0
                    localMessage.arg1 = 0;
                    holder.handler.sendMessage(localMessage);
                    break;
                }
                localMessage.arg1 = i;
                // 每隔一秒，设置时间
                holder.handler.sendMessage(localMessage);
                try {
                    // 线程休眠一秒钟
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        } else if (holder.countdown == 7) {
            // Same countdown as the value-1 branch.
            for (int i = 60; i >= 0; i--) {
                Message localMessage = new Message();
                if (i == 0) {
                    // 设置倒计时为0
                    localMessage.arg1 = 0;
                    holder.handler.sendMessage(localMessage);
                    break;
                }
                localMessage.arg1 = i;
                // 每隔一秒，设置时间
                holder.handler.sendMessage(localMessage);
                try {
                    // 线程休眠一秒钟
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        } else if (holder.countdown == 8) {
            // Same countdown as the value-1 branch.
            for (int i = 60; i >= 0; i--) {
                Message localMessage = new Message();
                if (i == 0) {
                    // 设置倒计时为0
                    localMessage.arg1 = 0;
                    holder.handler.sendMessage(localMessage);
                    break;
                }
                localMessage.arg1 = i;
                // 每隔一秒，设置时间
                holder.handler.sendMessage(localMessage);
                try {
                    // 线程休眠一秒钟
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}

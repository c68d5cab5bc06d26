// Stand-in for the ads SDK's listener TaskFactory pairs with an executor; nothing reads its
// members.
package unnamed;

public class ExecutorHolder {
}

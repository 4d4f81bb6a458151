package permission

sealed class PermissionPolicy {

  /**
   * Nếu [RationaleRequired], thì Rationale cần được hiển thị trước khi request Permission
   */
  object RationaleRequired : PermissionPolicy()

  /**
   * Request directly only when the system reports that no rationale is needed.
   */
  object RationaleNotRequired : PermissionPolicy()
}
